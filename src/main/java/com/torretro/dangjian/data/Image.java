/*
 * Wraps an image record returned by the server. The outer Image class has no members of its own.
 * Its inner ResultBean adds an id and four URL strings, named min, mid, max and mobile, to the
 * fields it inherits from BaseBean.
 */
package com.torretro.dangjian.data;

public class Image {

    /**
     * Being a non-static inner class, it needs an enclosing Image instance to be created with new
     * outside Image.
     */
    public class ResultBean extends BaseBean {

        private int id;
        private String minUrl;
        private String midUrl;
        private String maxUrl;
        private String mobileUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMinUrl() {
            return minUrl;
        }

        public void setMinUrl(String minUrl) {
            this.minUrl = minUrl;
        }

        public String getMidUrl() {
            return midUrl;
        }

        public void setMidUrl(String midUrl) {
            this.midUrl = midUrl;
        }

        public String getMaxUrl() {
            return maxUrl;
        }

        public void setMaxUrl(String maxUrl) {
            this.maxUrl = maxUrl;
        }

        public String getMobileUrl() {
            return mobileUrl;
        }

        public void setMobileUrl(String mobileUrl) {
            this.mobileUrl = mobileUrl;
        }
    }
}

/*
 * Holds ResultBean, one learning material. Its fields have getters only, so nothing shown changes
 * them after the object is filled. Text fields stay null and numbers stay 0 when a value is
 * absent.
 */
package com.torretro.dangjian.data.Learn;

public class Learn {

    /**
     * One learning material.
     */
    public static class ResultBean {

        private int id;
        private String title;
        private String content;
        private String logoUrl;
        private String tag;
        private long createDate;
        private String createrName;
        private boolean collection;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getTag() {
            return tag;
        }

        public long getCreateDate() {
            return createDate;
        }

        public String getCreaterName() {
            return createrName;
        }

        public boolean isCollection() {
            return collection;
        }
    }
}

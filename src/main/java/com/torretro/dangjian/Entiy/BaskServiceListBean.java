/*
 * Shape of a service detail: detail carries the header fields and a list of options, each with its
 * own images and tallies.
 */
package com.torretro.dangjian.Entiy;

import com.torretro.dangjian.data.image.ImageResultBean;

import java.util.List;

/**
 * 晒服务详情: type 1 = 投票 (praise), 2 = 评分 (rating).
 */
public class BaskServiceListBean {
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    /**
     * Everything except detailList is a plain value; the options keep the order of the response
     * array.
     */
    public static class DetailBean {
        private String id;
        private String title;
        private String introduce;
        private String endDate;
        private int type;
        private int isAll;
        private boolean comment;
        private List<DetailListBean> detailList;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getEndDate() {
            return endDate;
        }

        public int getType() {
            return type;
        }

        public int getIsAll() {
            return isAll;
        }

        public boolean isComment() {
            return comment;
        }

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        /**
         * One option of the detail; imageList may hold several images for it.
         */
        public static class DetailListBean {
            private String id;
            private String content;
            private List<ImageResultBean> imageList;
            /**
             * supportRate, praiseNum and count are as received. rating and checked are the only
             * fields with setters, so they are the values callers change after parsing.
             */
            private double supportRate;
            private int praiseNum;
            private float count;
            /**
             * rating is a float, so fractional values such as 3.5 are kept.
             */
            private float rating;
            private boolean checked;

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public List<ImageResultBean> getImageList() {
                return imageList;
            }

            public double getSupportRate() {
                return supportRate;
            }

            public int getPraiseNum() {
                return praiseNum;
            }

            public float getCount() {
                return count;
            }

            public float getRating() {
                return rating;
            }

            public void setRating(float rating) {
                this.rating = rating;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}

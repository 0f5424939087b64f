/*
 * Reports progress in three nested levels: the outer bean holds one ScheduleBean with a total, a
 * finished count, an isCan flag and a PageBean, and the PageBean lists ContentBean rows, one per
 * discussant, with a last flag. The values arrive through the fields and are read through getters.
 */
package com.torretro.dangjian.data.review.result;

import java.util.List;

/**
 * 我发起的评议进度
 */
public class InitiateReviewResultBean {
    private ScheduleBean schedule;

    public ScheduleBean getSchedule() {
        return schedule;
    }

    public static class ScheduleBean {
        /**
         * reviewTotle and finishNum are strings, so "10" and "4" must be parsed to ints before
         * working out 10 - 4 = 6 remaining.
         */
        private String reviewTotle;
        private String finishNum;
        private String isCan;
        private PageBean page;

        public String getReviewTotle() {
            return reviewTotle;
        }

        public String getFinishNum() {
            return finishNum;
        }

        public String getIsCan() {
            return isCan;
        }

        public PageBean getPage() {
            return page;
        }

        public static class PageBean {
            private List<ContentBean> content;
            private boolean last;

            public List<ContentBean> getContent() {
                return content;
            }

            public boolean isLast() {
                return last;
            }

            public static class ContentBean {
                private String discussant;
                private String userName;
                private String imagePath;
                private String createDate;
                private String finishDate;
                /**
                 * Starts true and is the only field in the row with a setter, so a row can be
                 * marked disabled locally; a value supplied for enable when the fields are filled
                 * replaces the default.
                 */
                private boolean enable = true;

                public String getDiscussant() {
                    return discussant;
                }

                public String getUserName() {
                    return userName;
                }

                public String getImagePath() {
                    return imagePath;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public String getFinishDate() {
                    return finishDate;
                }

                public boolean isEnable() {
                    return enable;
                }

                public void setEnable(boolean enable) {
                    this.enable = enable;
                }
            }
        }
    }
}

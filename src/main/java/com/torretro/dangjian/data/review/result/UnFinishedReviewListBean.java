/*
 * One page of review tasks: the rows in content and the last flag. Each ContentBean row gives a
 * task id, a numeric review type with its name and description, the promoter and their image,
 * dates and isCan. Rows are Serializable while the page bean is not, so a single row can be passed
 * on through Java serialization.
 */
package com.torretro.dangjian.data.review.result;

import java.io.Serializable;
import java.util.List;

public class UnFinishedReviewListBean {
    private List<ContentBean> content;
    private boolean last;

    public List<ContentBean> getContent() {
        return content;
    }

    public boolean isLast() {
        return last;
    }

    public static class ContentBean implements Serializable {
        private String taskId;
        private int reviewType;
        private String reviewTypeName;
        private String reviewTypeNameDesc;
        private String promoter;
        private String createImg;
        /**
         * Dates are plain text, not timestamps, so they keep whatever format was received.
         */
        private String createDate;
        private String finishDate;
        /** "1" the task can still be done */
        private String isCan;

        public String getTaskId() {
            return taskId;
        }

        public int getReviewType() {
            return reviewType;
        }

        public String getReviewTypeName() {
            return reviewTypeName;
        }

        public String getReviewTypeNameDesc() {
            return reviewTypeNameDesc;
        }

        public String getPromoter() {
            return promoter;
        }

        public String getCreateImg() {
            return createImg;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getFinishDate() {
            return finishDate;
        }

        public String getIsCan() {
            return isCan;
        }
    }
}

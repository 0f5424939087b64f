/*
 * Adds a notice's text, start and end dates, creation time and result status to the review status
 * inherited from ReviewState. startDate and endDate are strings while createDate is a long, so
 * each needs its own handling.
 */
package com.torretro.dangjian.data.review.result;

/**
 * 评议通知. Dates are millisecond timestamps.
 */
public class FindNotice extends ReviewState {
    private String content;
    private String startDate;
    private String endDate;
    private long createDate;
    private int reviewResultStatus;

    public String getContent() {
        return content;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public long getCreateDate() {
        return createDate;
    }

    public int getReviewResultStatus() {
        return reviewResultStatus;
    }
}

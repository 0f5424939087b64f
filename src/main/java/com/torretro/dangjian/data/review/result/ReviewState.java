package com.torretro.dangjian.data.review.result;

/**
 * 评议配置状态 (GET rConfigure/getConfigStatus); FindNotice extends it with the notice.
 */
public class ReviewState {
    private int reviewStatus;

    public int getReviewStatus() {
        return reviewStatus;
    }
}

/*
 * Request holding only a review type, set as text through its setter.
 */
package com.torretro.dangjian.data.review;

public class GetTeamMembers {
    private String reviewType;

    public void setReviewType(String reviewType) {
        this.reviewType = reviewType;
    }
}

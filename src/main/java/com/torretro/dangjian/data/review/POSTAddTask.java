/*
 * Pairs a review type string with a list of user id strings.
 */
package com.torretro.dangjian.data.review;

import java.util.List;

public class POSTAddTask {
    private String reviewType;
    private List<String> userIds;

    public String getReviewType() {
        return reviewType;
    }

    public void setReviewType(String reviewType) {
        this.reviewType = reviewType;
    }

    /**
     * The accessors use the name userList, but the backing field is named userIds.
     */
    public List<String> getUserList() {
        return userIds;
    }

    public void setUserList(List<String> userList) {
        this.userIds = userList;
    }
}

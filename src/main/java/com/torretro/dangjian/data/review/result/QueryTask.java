/*
 * Holds one review-result query task as a plain data bean on top of BaseBean. Each private field
 * has a matching getter and setter with no checks or derived values, so whatever is set is
 * returned unchanged. Two int constants sit beside the fields but are not tied to any of them.
 */
package com.torretro.dangjian.data.review.result;

import com.torretro.dangjian.data.BaseBean;

/**
 * Function: 审阅结果查询任务
 */

public class QueryTask extends BaseBean {
    /**
     * CONTENT and LOADING are public constants, 1001 and 1002. Nothing in this class reads them,
     * so their meaning comes only from code that compares against them, and they must stay
     * distinct for such comparisons to work.
     */
    public static final int CONTENT = 1001;
    public static final int LOADING = 1002;

    /**
     * id, createBy and reviewType are primitive ints, so a task that never had them set reports 0
     * rather than null, and callers cannot tell "unset" from a real 0.
     */
    private int id;
    private String discussant;
    private int createBy;
    private int reviewType;
    /**
     * state and reviewResultStatus are Strings, not enums, so any text is stored exactly as given
     * and no allowed set of values is enforced here.
     */
    private String state;
    private String discussantProperty;
    private String assessedProperty;
    private String reviewResultStatus;
    //团队id
    private String teamId;
    //创建日期
    private long   createDate;
    //审议对象名称
    private String reviewTypeName;
    //自己的头像
    private String createImg;
    /**
     * promoter and beInvited are independent Strings; nothing here keeps them consistent with each
     * other or with discussant.
     */
    private String promoter;
    private String beInvited;

    public String getCreateImg() {
        return createImg;
    }

    public void setCreateImg(String createImg) {
        this.createImg = createImg;
    }

    public String getReviewResultStatus() {
        return reviewResultStatus;
    }

    public void setReviewResultStatus(String reviewResultStatus) {
        this.reviewResultStatus = reviewResultStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * 讨论人昵称
     */
    public String getDiscussant() {
        return discussant;
    }

    public void setDiscussant(String discussant) {
        this.discussant = discussant;
    }

    public int getCreateBy() {
        return createBy;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public int getReviewType() {
        return reviewType;
    }

    public void setReviewType(int reviewType) {
        this.reviewType = reviewType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }


    /**
     * 讨论人（自评范围）头像
     */
    public String getDiscussantProperty() {
        return discussantProperty;
    }

    public void setDiscussantProperty(String discussantProperty) {
        this.discussantProperty = discussantProperty;
    }

    /**
     * 被评估人（被评估范围）头像
     */
    public String getAssessedProperty() {
        return assessedProperty;
    }

    public void setAssessedProperty(String assessedProperty) {
        this.assessedProperty = assessedProperty;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getReviewTypeName() {
        return reviewTypeName;
    }

    public void setReviewTypeName(String reviewTypeName) {
        this.reviewTypeName = reviewTypeName;
    }

    public String getPromoter() {
        return promoter;
    }

    public void setPromoter(String promoter) {
        this.promoter = promoter;
    }

    public String getBeInvited() {
        return beInvited;
    }

    public void setBeInvited(String beInvited) {
        this.beInvited = beInvited;
    }
}

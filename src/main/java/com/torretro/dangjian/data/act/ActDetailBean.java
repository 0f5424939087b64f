/*
 * Extends the list fields with contact, schedule, counts, scores, live stream, images and
 * comments, all read through getters. isCollection and isSignUp are ints, not booleans.
 * exactScore, havingVote, havingGrade and live are boxed, so they are null when absent, and
 * unboxing them without a check throws. collectionCount is the only field with a setter.
 */
package com.torretro.dangjian.data.act;

import com.torretro.dangjian.data.act.actdetail.ImageList;
import com.torretro.dangjian.data.dynamic.comment.CommentResultBean;

import java.io.Serializable;
import java.util.List;

/**
 * Full activity detail, with the list fields of ActResultBean. beginTime and endTime are epoch
 * milliseconds; signEnd is the sign-up deadline as text.
 */
public class ActDetailBean extends ActResultBean {

    private int createBy;
    private String userImageUrl;
    private String contacts;
    private String phoneNumber;
    private long beginTime;
    private long endTime;
    private String signEnd;
    private int memberLimit;
    private String cost;
    private String remark;
    private int readCount;
    private int collectionCount;
    private int isCollection;
    private int isSignUp;
    /**
     * Defaults to 0 when absent, unlike exactScore, which is null.
     */
    private float average;
    private Double exactScore;
    private Boolean havingVote;
    private Boolean havingGrade;
    private Boolean live;
    private LiveBroadcastBean liveBroadcast;
    private String groupChatId;
    private List<ImageList> imageList;
    private List<CommentResultBean> commentList;

    public int getCreateBy() {
        return createBy;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public String getContacts() {
        return contacts;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getSignEnd() {
        return signEnd;
    }

    public int getMemberLimit() {
        return memberLimit;
    }

    public String getCost() {
        return cost;
    }

    public String getRemark() {
        return remark;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    /**
     * Lets the count change in place while isCollection keeps its old value.
     */
    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public int getIsSignUp() {
        return isSignUp;
    }

    public float getAverage() {
        return average;
    }

    public Double getExactScore() {
        return exactScore;
    }

    public Boolean getHavingVote() {
        return havingVote;
    }

    public Boolean getHavingGrade() {
        return havingGrade;
    }

    public Boolean getLive() {
        return live;
    }

    public LiveBroadcastBean getLiveBroadcast() {
        return liveBroadcast;
    }

    public String getGroupChatId() {
        return groupChatId;
    }

    public List<ImageList> getImageList() {
        return imageList;
    }

    public List<CommentResultBean> getCommentList() {
        return commentList;
    }

    /**
     * Live stream: base address and stream id.
     */
    public static class LiveBroadcastBean implements Serializable {

        private String baseUrl;
        private String url;

        public String getBaseUrl() {
            return baseUrl;
        }

        public String getUrl() {
            return url;
        }
    }
}

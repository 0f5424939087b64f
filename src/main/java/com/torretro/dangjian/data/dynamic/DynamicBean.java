/*
 * Holds one post with its author, text, link, images, praises and comments, plus a forwarded item
 * in DynamicForwardVoBean and an attached activity in activityVo. Most fields are read-only; only
 * isPraise, praiseCount and isopen have setters, so the praise state and an open/closed display
 * state can be changed on the object in place.
 */
package com.torretro.dangjian.data.dynamic;

import com.torretro.dangjian.data.act.ActResultBean;
import com.torretro.dangjian.data.dynamic.comment.CommentResultBean;
import com.torretro.dangjian.data.dynamic.praise.PraiseBean;
import com.torretro.dangjian.data.image.ImageResultBean;

import java.util.List;

/**
 * One dynamic (post) with its images, praises and comments. isPraise: 1 when the user praised
 * it. A forward has dynamicForwardVo, and activityVo when it shares an activity.
 */
public class DynamicBean {

    private int id;
    private String createBy;
    private String userName;
    private String userImageUrl;
    /**
     * A long number, unlike the String dates used by several other beans.
     */
    private long createDate;
    private String content;
    private String thirdLink;
    private List<ImageResultBean> imageList;
    /**
     * An int flag where 1 means praised; setIsPraise and setPraiseCount are the only ways to
     * change praise state here, and nothing ties them together, so a toggle has to update both to
     * keep the count in step.
     */
    private int isPraise;
    private int praiseCount;
    private List<PraiseBean> praiseList;
    private List<CommentResultBean> commentList;
    /**
     * Starts null on a new object; check it before reading a forward's fields.
     */
    private DynamicForwardVoBean dynamicForwardVo;
    private ActResultBean activityVo;
    /**
     * Display state only: transient, so Java serialization and serializers that honor the modifier
     * skip it, and it starts false on every new object until setIsopen is called.
     */
    private transient boolean isopen;

    public int getId() {
        return id;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getContent() {
        return content;
    }

    public String getThirdLink() {
        return thirdLink;
    }

    public List<ImageResultBean> getImageList() {
        return imageList;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public List<PraiseBean> getPraiseList() {
        return praiseList;
    }

    public List<CommentResultBean> getCommentList() {
        return commentList;
    }

    public DynamicForwardVoBean getDynamicForwardVo() {
        return dynamicForwardVo;
    }

    public ActResultBean getActivityVo() {
        return activityVo;
    }

    public boolean isopen() {
        return isopen;
    }

    public void setIsopen(boolean isopen) {
        this.isopen = isopen;
    }

    /**
     * What a forward shares: replyType "1" an activity, "3" a vote; businessId is its id.
     */
    public static class DynamicForwardVoBean {

        /**
         * A String, so compare it with equals("1") rather than ==.
         */
        private String replyType;
        private int businessId;
        private String forwardTitle;
        private String forwardContent;

        public String getReplyType() {
            return replyType;
        }

        public int getBusinessId() {
            return businessId;
        }

        public String getForwardTitle() {
            return forwardTitle;
        }

        public String getForwardContent() {
            return forwardContent;
        }
    }
}

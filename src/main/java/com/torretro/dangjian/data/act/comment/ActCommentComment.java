/*
 * Holds a reply on an activity's comment thread: the activity id, two reply ids and the text. It
 * is built empty and filled through setters, or filled all at once by the four-argument
 * constructor.
 */
package com.torretro.dangjian.data.act.comment;

public class ActCommentComment {

    /**
     * activityId : 0 活动id
     */

    private int activityId;
    /**
     * All three ids are primitive ints, so any id left unset reads as 0.
     */
    private int replyId;
    private int byReplyId;
    private String comment;

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getByReplyId() {
        return byReplyId;
    }

    public void setByReplyId(int byReplyId) {
        this.byReplyId = byReplyId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public ActCommentComment(){
    }

    /**
     * The arguments follow the field order, and replyId and byReplyId are both int, so swapping
     * them still compiles.
     */
    public ActCommentComment(int activityId, int replyId, int byReplyId, String comment) {
        this.activityId = activityId;
        this.replyId = replyId;
        this.byReplyId = byReplyId;
        this.comment = comment;
    }
}

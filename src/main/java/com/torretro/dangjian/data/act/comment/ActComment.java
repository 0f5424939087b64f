package com.torretro.dangjian.data.act.comment;

/**
 * Comment on an activity, addressed to its creator.
 */
public class ActComment extends ActCommentComment {

    public ActComment(int activityId, int byReplyId, String comment) {
        setActivityId(activityId);
        setByReplyId(byReplyId);
        setComment(comment);
    }
}

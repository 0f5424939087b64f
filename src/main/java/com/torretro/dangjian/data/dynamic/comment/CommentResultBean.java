/*
 * Stores one comment on a dynamic: its own id, the dynamic's id, the text, and the ids and names
 * of the writer and of the person answered. An unset id reads as 0, and an unset name as null.
 * Being Serializable, it can travel through Java serialization.
 */
package com.torretro.dangjian.data.dynamic.comment;

import java.io.Serializable;

/**
 * One comment: replyId/replyName wrote it, byReplyId/byReplyName is the one answered (if any).
 */
public class CommentResultBean implements Serializable {

    private int id;
    private int dynamicId;
    private String comment;
    private int replyId;
    private String replyName;
    /**
     * Can be set but has no getter in this class, so readers only see the answered person through
     * getByReplyName, which stays null until set.
     */
    private int byReplyId;
    private String byReplyName;

    public void setId(int id) {
        this.id = id;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public void setByReplyId(int byReplyId) {
        this.byReplyId = byReplyId;
    }

    public String getByReplyName() {
        return byReplyName;
    }

    public void setByReplyName(String byReplyName) {
        this.byReplyName = byReplyName;
    }
}

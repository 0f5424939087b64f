/*
 * Holds a reply on a dynamic, made of its id, the id replied to and the text, all set only at
 * construction.
 */
package com.torretro.dangjian.data.dynamic.comment;

public class CommentComment {

    private int dynamicId;
    private int byReplyId;
    private String comment;

    public CommentComment(int dynamicId, int byReplyId, String comment) {
        this.dynamicId = dynamicId;
        this.byReplyId = byReplyId;
        this.comment = comment;
    }
}

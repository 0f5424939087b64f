/*
 * Pairs a dynamic id with comment text, both set only by the constructor.
 */
package com.torretro.dangjian.data.dynamic.comment;

public class CommentDynamic {

    private int dynamicId;
    private String comment;

    public CommentDynamic(int dynamicId, String comment) {
        this.dynamicId = dynamicId;
        this.comment = comment;
    }
}

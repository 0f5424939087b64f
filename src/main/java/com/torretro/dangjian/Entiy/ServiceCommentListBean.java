/*
 * A list of comment entries, each holding a single comment string that can also be set after
 * parsing.
 */
package com.torretro.dangjian.Entiy;

import java.util.List;

/**
 * 晒服务留言
 */
public class ServiceCommentListBean {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String comment;

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }
}

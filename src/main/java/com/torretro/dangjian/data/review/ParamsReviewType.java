/*
 * Wraps a list of ReviewType entries. In the sample, each entry is a text and value pair.
 */
package com.torretro.dangjian.data.review;

import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.review.result.ReviewType;

import java.util.List;

/**
 *获取 评论类型(班子成员，返招生，团支委)
 */

public class ParamsReviewType extends BaseBean {

    /**
     * content : [{"text":"返招生","value":"fzs"},{"text":"班子成员","value":"bzs"},{"text":"毛剑师","value":"mjs"},{"text":"团支委","value":"tuanzhi"}]
     */

    private List<ReviewType> content;

    /**
     * Returns the stored list itself, so edits made by the caller change this object's content.
     */
    public List<ReviewType> getContent() {
        return content;
    }

    public void setContent(List<ReviewType> content) {
        this.content = content;
    }
}

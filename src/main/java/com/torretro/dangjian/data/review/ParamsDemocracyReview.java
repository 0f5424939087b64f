/*
 * Builds a review-task query from the type text and a new PageInfo made from the page number and
 * size, so callers pass two ints instead of building PageInfo themselves.
 */
package com.torretro.dangjian.data.review;

import com.torretro.dangjian.data.PageInfo;

/**
 * 审议任务查询: type 1 = finished, 2 = unfinished.
 */
public class ParamsDemocracyReview {
    private String type;
    private PageInfo pageInfo;

    public ParamsDemocracyReview(String type, int pageNumber, int pageSize) {
        this.type = type;
        this.pageInfo = new PageInfo(pageNumber, pageSize);
    }
}

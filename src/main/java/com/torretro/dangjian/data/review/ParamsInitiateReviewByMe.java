/*
 * Query holding a state filter as text and a PageInfo that the constructor builds from the page
 * number and size.
 */
package com.torretro.dangjian.data.review;

import com.torretro.dangjian.data.PageInfo;

public class ParamsInitiateReviewByMe {
    private String state;
    private PageInfo pageInfo;

    public ParamsInitiateReviewByMe(String state, int pageNumber, int pageSize) {
        this.state = state;
        this.pageInfo = new PageInfo(pageNumber, pageSize);
    }
}

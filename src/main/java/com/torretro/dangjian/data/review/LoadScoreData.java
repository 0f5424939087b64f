/*
 * Request holding only paging details, which stay null until setPageInfo is called.
 */
package com.torretro.dangjian.data.review;

import com.torretro.dangjian.data.PageInfo;

public class LoadScoreData {
    private PageInfo pageInfo;

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
}

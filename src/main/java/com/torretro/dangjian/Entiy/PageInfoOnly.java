/*
 * Wraps one PageInfo built from a page number and page size, giving an object whose only field is
 * pageInfo.
 */
package com.torretro.dangjian.Entiy;

import com.torretro.dangjian.data.PageInfo;

public class PageInfoOnly {
    /**
     * pageNumber : 2
     * pageSize : 5
     */
    private PageInfo pageInfo;

    public PageInfoOnly(int pageNumber, int pageSize) {
        this.pageInfo = new PageInfo( pageNumber,pageSize);
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
}

/*
 * Holds a query for dynamics: an optional creator id string and a PageInfo paging object.
 * Constructors take both, paging only, or neither.
 */
package com.torretro.dangjian.data.dynamic;

import com.torretro.dangjian.data.PageInfo;

public class Dynamic {
    /**
     * createBy : a3763e22-744e-11e5-8fd8-00163e002890
     * pageInfo : {"pageNumber":0,"rowCount":0,"rowCounts":0}
     */

    private String createBy;
    /**
     * Package-private rather than private, so classes in this package can assign it directly as
     * well as through the accessors.
     */
    PageInfo pageInfo;

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public Dynamic(String createBy, PageInfo pageInfo) {
        this.createBy = createBy;
        this.pageInfo = pageInfo;
    }

    public Dynamic(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public Dynamic() {
    }
}

/*
 * Request body for a paged comment query on one service. serviceId is kept as a String and
 * pageInfo carries the page position. Both come from the constructor and can be swapped later
 * through setters.
 */
package com.torretro.dangjian.data;

public class QueryServiceComment {

    private String serviceId;
    private PageInfo pageInfo;

    public QueryServiceComment(String serviceId, PageInfo pageInfo) {
        this.serviceId = serviceId;
        this.pageInfo = pageInfo;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }


}

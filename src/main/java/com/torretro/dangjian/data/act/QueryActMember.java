/*
 * Request body for a paged member query on one activity. The constructor takes pageSize before
 * pageNumber but hands PageInfo the number first. For example, QueryActMember(7, 20, 1) builds new
 * PageInfo(1, 20).
 */
package com.torretro.dangjian.data.act;

import com.torretro.dangjian.data.PageInfo;

public class QueryActMember {

    private int activityId;
    private PageInfo pageInfo;

    public QueryActMember(int activityId, int pageSize,int pageNumber) {
        this.activityId = activityId;
        this.pageInfo = new PageInfo(pageNumber,pageSize);
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

}

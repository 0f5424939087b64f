/*
 * Describes a query for an activity's show entries: the activity id, a sort rule, the id of the
 * last item on the previous page and a PageInfo paging object. Three constructors fill different
 * subsets of these fields. Only the three-argument constructor sets a sort rule.
 */
package com.torretro.dangjian.data.act.show;

import com.torretro.dangjian.data.PageInfo;

public class QueryActivityShow  {

    /**
     * activityId : 0 活动ID
     * pageInfo : {"pageNumber":1,"rowCount":20} 分页信息
     */

    private String activityId;//活动id	number
    private String sortRules;// 排序方式	number
    /**
     * A boxed Long, so it stays null unless it is set or passed to the three-argument constructor.
     */
    private Long lastElementsId;//上一页数据的最后一条id	number
    private PageInfo pageInfo;// 分页信息	object 是 分页实体对象

    public String getSortRules() {
        return sortRules;
    }

    public void setSortRules(String sortRules) {
        this.sortRules = sortRules;
    }

    public Long getLastElementsId() {
        return lastElementsId;
    }

    public void setLastElementsId(Long lastElementsId) {
        this.lastElementsId = lastElementsId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public QueryActivityShow() {
    }

    /**
     * Leaves both lastElementsId and sortRules null.
     */
    public QueryActivityShow(String activityId, PageInfo pageInfo) {
        this.activityId = activityId;
        this.pageInfo = pageInfo;
    }

    public QueryActivityShow(String activityId, PageInfo pageInfo, Long lastElementsId) {
        this.activityId = activityId;
        this.pageInfo = pageInfo;
        this.lastElementsId = lastElementsId;
        // The sort rule is fixed to the string "1" here, while the other two constructors leave it
        // null.
        sortRules = "1";
    }
}

/*
 * Request body for paged activity queries, with a nested ResultBean for the reply. Every field is
 * an optional filter. Each constructor sets pageInfo and one mix of title, time range, state,
 * type, theme, month, org name or coordinates, leaving the rest null, so the chosen constructor
 * decides which filters are sent. activityMonth, orgName, latitude and longitude have no accessors
 * and are set only by constructors.
 */
package com.torretro.dangjian.data.act;

import com.torretro.dangjian.data.BaseList;
import com.torretro.dangjian.data.PageInfo;

import java.util.List;

public class ActivityPointList {
    /**
     * No constructor sets teamId, tag or sortTypeStr; only their setters do.
     */
    private String teamId;
    private String tag;
    private PageInfo pageInfo;
    private String theme;
    private String activityState;
    private String activityType;
    private String sortTypeStr;
    private String titleName;
    private String startTime;
    private String finishTime;
    private String activityMonth;
    private String orgName;
    private String latitude;
    private String longitude;

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public String gettheme() {
        return theme;
    }

    /**
     * The parameter is named type, but it fills theme.
     */
    public void setTheme(String type) {
        this.theme = type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getActivityState() {
        return activityState;
    }

    public void setActivityState(String activityState) {
        this.activityState = activityState;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getSortTypeStr() {
        return sortTypeStr;
    }

    public void setSortTypeStr(String sortTypeStr) {
        this.sortTypeStr = sortTypeStr;
    }

    public ActivityPointList(String titleName, String startTime, String finishTime,PageInfo pageInfo) {
        this.titleName = titleName;
        this.startTime = startTime;
        this.finishTime = finishTime;
        this.pageInfo = pageInfo;
    }

    public ActivityPointList(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * Stores only activityState and pageInfo; titleName and flag are not kept. Its (String,
     * String, PageInfo, String) order is what sets it apart from the (PageInfo, String, String,
     * String) overload below.
     */
    public ActivityPointList(String activityState, String titleName, PageInfo pageInfo, String flag) {
        this.pageInfo = pageInfo;
        this.activityState = activityState;
    }


    public ActivityPointList(String titleName, PageInfo pageInfo) {

        this.titleName = titleName;
        this.pageInfo = pageInfo;
    }

    /**
     * Three-argument forms differ only by position: (String, String, PageInfo) sets a time range,
     * while (PageInfo, String, String) sets latitude and longitude.
     */
    public ActivityPointList(String startTime, String finishTime, PageInfo pageInfo) {

        this.startTime = startTime;
        this.finishTime = finishTime;
        this.pageInfo = pageInfo;
    }

    /**
     * A query with only a theme filter; compare (String, PageInfo), which sets titleName instead.
     */
    public ActivityPointList(PageInfo pageInfo, String theme) {
        this.pageInfo = pageInfo;
        this.theme = theme;
    }

    public ActivityPointList(String titleName, PageInfo pageInfo, String theme, String activityMonth, String orgName) {

        this.titleName = titleName;
        this.pageInfo = pageInfo;
        this.theme = theme;
        this.activityMonth = activityMonth;
        this.orgName = orgName;

    }

    public ActivityPointList(PageInfo pageInfo, String latitude, String longitude) {
        this.pageInfo = pageInfo;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Sets state, title and type. pageInfo comes first here, which separates this overload from
     * the state-first one above.
     */
    public ActivityPointList(PageInfo pageInfo, String activityState, String titleName, String activityType) {
        this.activityState = activityState;
        this.titleName = titleName;
        this.activityType = activityType;
        this.pageInfo = pageInfo;
    }

    /**
     * Leaves every field null, pageInfo included, for setters or a deserializer to fill.
     */
    public ActivityPointList() {
    }

    /**
     * The reply page: content holds ActResultBean items alongside BaseList's paging fields. As an
     * inner class, it needs an ActivityPointList instance to be built with new from outside.
     */
    public class ResultBean extends BaseList {

        private List<ActResultBean> content;


        public List<ActResultBean> getContent() {
            return content;
        }

        public void setContent(List<ActResultBean> content) {
            this.content = content;
        }

        public ResultBean(List<ActResultBean> content) {
            this.content = content;
        }

        public ResultBean() {
        }

        /**
         * Prints only content, not the inherited BaseList fields.
         */
        @Override
        public String toString() {
            return "ResultBean{" +
                    "content=" + content +
                    '}';
        }
    }
}

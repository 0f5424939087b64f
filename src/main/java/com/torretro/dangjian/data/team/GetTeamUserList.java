/*
 * Describes a query for the members of one team: a teamId, an optional name filter, an isParty
 * value and paging info. Each is a field with a getter and setter.
 */
package com.torretro.dangjian.data.team;

import com.torretro.dangjian.data.PageInfo;

public class GetTeamUserList {
    /**
     * teamId : dc66544693004292a85c92d63ebe2114
     * queryName :
     * pageInfo : {"currentPage":1,"pageCount":10}
     */

    private String teamId;
    private String queryName;
    private PageInfo pageInfo;
    private String isParty;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getQueryName() {
        return queryName;
    }

    public void setQueryName(String queryName) {
        this.queryName = queryName;
    }

    public String getIsParty() {
        return isParty;
    }

    public void setIsParty(String isParty) {
        this.isParty = isParty;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * Sets only teamId and pageInfo; queryName and isParty stay null until their setters are
     * called.
     */
    public GetTeamUserList(String teamId, PageInfo pageInfo) {
        this.teamId = teamId;
        this.pageInfo = pageInfo;
    }

    /**
     * Leaves every field null, so the setters are the only way to fill this instance in.
     */
    public GetTeamUserList() {
    }
}

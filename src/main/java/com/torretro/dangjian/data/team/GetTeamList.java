/*
 * Describes a team-list query made of a name filter, a team type, an address and paging info. One
 * constructor covers paging alone and the other adds filters, and the plain accessors allow later
 * changes.
 */
package com.torretro.dangjian.data.team;

import com.torretro.dangjian.data.PageInfo;

public class GetTeamList {
    /**
     * teamName :
     * pageInfo : {"currentPage":1,"pageCount":10}
     */

    private String teamName;
    private PageInfo pageInfo;
    private String address;
    private String teamType;

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTeamType() {
        return teamType;
    }

    public void setTeamType(String teamType) {
        this.teamType = teamType;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * Sets only pageInfo; teamName, teamType and address stay null.
     */
    public GetTeamList(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * Sets the name, type and paging but leaves address null. The argument order is teamName then
     * teamType, and both are Strings, so swapping them compiles without error. There is no
     * no-argument constructor, so every instance comes from one of these two.
     */
    public GetTeamList(String teamName,String teamType, PageInfo pageInfo) {
        this.teamName = teamName;
        this.pageInfo = pageInfo;
        this.teamType=teamType;
    }

}

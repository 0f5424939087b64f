/*
 * Holds six string fields, each set through its own setter, with nothing read back. Any setter
 * left uncalled leaves its field null, including teamId, which is a string rather than a number.
 */
package com.torretro.dangjian.data;

/**
 * Application to join the party.
 */
public class RequestBean {

    private String name;
    private String branch;
    private String company;
    private String contactWay;
    private String applyReason;
    private String teamId;

    public void setName(String name) {
        this.name = name;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setContactWay(String contactWay) {
        this.contactWay = contactWay;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}

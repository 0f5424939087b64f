/*
 * Collects a new team's creator name, phone, team name, address, type, isCheck flag, description
 * and image id through setters. All of them are text and none is checked, and nothing in the class
 * reads them back.
 */
package com.torretro.dangjian.data.team;

public class CreateTeam {
    private String createName;
    private String phoneNumber;
    private String teamName;
    private String address;
    private String teamType;
    /**
     * Text rather than a boolean; the values it accepts are not fixed here.
     */
    private String isCheck;
    private String teamDesc;
    private String imageId;

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTeamType(String teamType) {
        this.teamType = teamType;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public void setTeamDesc(String teamDesc) {
        this.teamDesc = teamDesc;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }
}

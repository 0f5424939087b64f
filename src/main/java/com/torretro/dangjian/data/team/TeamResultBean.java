/*
 * Read-only record of one group, with its ids and names, descriptive text, two image urls, owner
 * contact, QR code, a join-check flag and two int codes. Every field has a getter and none has a
 * setter.
 */
package com.torretro.dangjian.data.team;

/**
 * 群组. teamType 1 = 党组织 (shows the party logo); state 1 = followed.
 */
public class TeamResultBean {
    private String id;
    private String teamName;
    private int teamType;
    private String teamDesc;
    private String imageUrl;
    private String teamImgUrl;
    private String ownerName;
    private String phoneNumber;
    private String address;
    private String qrCode;
    /**
     * ApplyForGroupActivity compares this string with "1" to decide whether a successful join
     * request is reported as waiting for review.
     */
    private String isCheck;
    private int state;

    public String getId() {
        return id;
    }

    public String getTeamName() {
        return teamName;
    }

    public int getTeamType() {
        return teamType;
    }

    public String getTeamDesc() {
        return teamDesc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTeamImgUrl() {
        return teamImgUrl;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public int getState() {
        return state;
    }
}

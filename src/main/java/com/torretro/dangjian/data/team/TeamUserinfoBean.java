/*
 * Member row of a group: id, name, picture url and party flag, plus a selection mark. It is
 * Serializable, so whole lists can be passed on.
 */
package com.torretro.dangjian.data.team;

import java.io.Serializable;

public class TeamUserinfoBean implements Serializable {
    private int id;
    private String userName;
    private String userImgUrl;
    private String isParty;
    /**
     * Transient, so any serialized copy comes back with ischecked false.
     */
    private transient boolean ischecked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public String getIsParty() {
        return isParty;
    }

    public boolean ischecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}

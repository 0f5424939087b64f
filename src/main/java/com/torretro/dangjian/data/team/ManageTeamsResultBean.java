/*
 * Pairs a String id with two TeamResultBean objects, one held as team and one as memberRole, on
 * top of BaseBean. Each is reached through a plain getter and setter, with no checks that they
 * belong together.
 */
package com.torretro.dangjian.data.team;

import com.torretro.dangjian.data.BaseBean;

public class ManageTeamsResultBean extends BaseBean {

    private String id;
    private TeamResultBean team;
    private TeamResultBean memberRole;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public TeamResultBean getTeam() {
        return team;
    }

    public void setTeam(TeamResultBean team) {
        this.team = team;
    }

    public TeamResultBean getMemberRole() {
        return memberRole;
    }

    public void setMemberRole(TeamResultBean memberRole) {
        this.memberRole = memberRole;
    }
}

/*
 * Holds one team type tag on top of BaseBean: the teamTypes text and an int id that defaults to 0
 * when absent, each with a plain getter and setter.
 */
package com.torretro.dangjian.data.team;

import com.torretro.dangjian.data.BaseBean;

public class TeamTagListResultBean extends BaseBean {
    /**
     * teamTypes : 党委
     * id : 25
     */

    private String teamTypes;
    private int id;

    public String getTeamTypes() {
        return teamTypes;
    }

    public void setTeamTypes(String teamTypes) {
        this.teamTypes = teamTypes;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}

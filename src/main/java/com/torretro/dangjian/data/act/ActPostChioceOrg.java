package com.torretro.dangjian.data.act;

/**
 * Asks for the interest teams of a user, filtered by team name (empty for all).
 */
public class ActPostChioceOrg {

    private long userId;
    private String teamName;

    public ActPostChioceOrg(long userId, String teamName) {
        this.userId = userId;
        this.teamName = teamName;
    }
}

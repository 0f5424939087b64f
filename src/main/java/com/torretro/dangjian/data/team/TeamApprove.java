/*
 * Unchangeable approval request naming a team, a user and a Y/N decision, all held as text.
 */
package com.torretro.dangjian.data.team;

/**
 * 审批入群: type "Y" approves, "N" rejects.
 */
public class TeamApprove {
    private String teamId;
    private String userId;
    private String type;

    public TeamApprove(String teamId, String userId, String type) {
        this.teamId = teamId;
        this.userId = userId;
        this.type = type;
    }
}

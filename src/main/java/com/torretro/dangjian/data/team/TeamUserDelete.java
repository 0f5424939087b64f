/*
 * Pair of team id and user id, fixed by the constructor; nothing reads it back.
 */
package com.torretro.dangjian.data.team;

public class TeamUserDelete {
    private String teamId;
    private String userId;

    public TeamUserDelete(String teamId, String userId) {
        this.teamId = teamId;
        this.userId = userId;
    }
}

/*
 * Holds the request branchId, set only through the constructor. ResultBean is one returned team,
 * with its id and teamSortName exposed by getters alone.
 */
package com.torretro.dangjian.data.Register;

/**
 * Asks for the teams of one branch.
 */
public class TeamList {

    private String branchId;

    public TeamList(String branchId) {
        this.branchId = branchId;
    }

    public static class ResultBean {

        private String id;
        private String teamSortName;

        public String getId() {
            return id;
        }

        public String getTeamSortName() {
            return teamSortName;
        }
    }
}

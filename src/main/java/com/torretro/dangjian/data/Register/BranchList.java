/*
 * Holds the request partyId, set only through the constructor. ResultBean is one returned branch,
 * with its id and name exposed by getters alone.
 */
package com.torretro.dangjian.data.Register;

/**
 * Asks for the branches of one party committee.
 */
public class BranchList {

    private String partyId;

    public BranchList(String partyId) {
        this.partyId = partyId;
    }

    public static class ResultBean {

        private String id;
        private String branchName;

        public String getId() {
            return id;
        }

        public String getBranchName() {
            return branchName;
        }
    }
}

/*
 * Read-only result that gives, for one branch id, the ids and names of its party committee, branch
 * committee and branch. All six values are text and have getters only, so they are never set from
 * inside this class.
 */
package com.torretro.dangjian.data.main;

import com.torretro.dangjian.data.BaseBean;

/**
 * Party committee, branch committee and branch (team) of one branch id.
 */
public class FindOrganizationResult extends BaseBean {

    private String partyCommitteeId;
    private String partyCommitteeName;
    private String branchPartyCommitteeId;
    private String branchPartyCommitteeName;
    private String branchId;
    private String branchName;

    public String getPartyCommitteeId() {
        return partyCommitteeId;
    }

    public String getPartyCommitteeName() {
        return partyCommitteeName;
    }

    public String getBranchPartyCommitteeId() {
        return branchPartyCommitteeId;
    }

    public String getBranchPartyCommitteeName() {
        return branchPartyCommitteeName;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getBranchName() {
        return branchName;
    }
}

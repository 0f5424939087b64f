/*
 * Wraps a list of BatchBean entries. Each entry pairs a batch label with a team state and a party
 * state, all held as Strings behind plain accessors.
 */
package com.torretro.dangjian.data.review.result;

import com.torretro.dangjian.data.BaseBean;

import java.util.List;

public class ReviewResult extends BaseBean {

    /**
     * team_state : 通过
     * party_state : 通过
     * batch : 20180225
     */

    private List<BatchBean> batch;

    public List<BatchBean> getBatch() {
        return batch;
    }

    public void setBatch(List<BatchBean> batch) {
        this.batch = batch;
    }

    /**
     * BatchBean is a static nested class, so it can be created without an enclosing ReviewResult.
     * Its batch value, such as 20180225, is kept as text rather than a number.
     */
    public static class BatchBean {
        private String teamState;
        private String partyState;
        private String batch;

        public String getTeamState() {
            return teamState;
        }

        public void setTeamState(String teamState) {
            this.teamState = teamState;
        }

        public String getPartyState() {
            return partyState;
        }

        public void setPartyState(String partyState) {
            this.partyState = partyState;
        }

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }
    }
}

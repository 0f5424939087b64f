/*
 * Pairs one grading's id with the list of options and the value given to each; both levels have
 * setters only.
 */
package com.torretro.dangjian.data.act;

import java.util.List;

/**
 * Scores given to the options of one grading.
 */
public class PostAllScore {

    private String id;
    private List<VoteOptionListBean> voteOptionList;

    public void setId(String id) {
        this.id = id;
    }

    public void setVoteOptionList(List<VoteOptionListBean> voteOptionList) {
        this.voteOptionList = voteOptionList;
    }

    public static class VoteOptionListBean {

        private String id;
        /**
         * Text rather than a number, so a score of 5 is set as "5".
         */
        private String optionValue;

        public void setId(String id) {
            this.id = id;
        }

        public void setOptionValue(String optionValue) {
            this.optionValue = optionValue;
        }
    }
}

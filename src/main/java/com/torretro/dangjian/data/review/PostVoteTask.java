package com.torretro.dangjian.data.review;

/**
 * 提交投票: the vote id and the chosen option ids.
 */
public class PostVoteTask {
    private String id;
    private Integer[] voteOpionIdArr;
    private int anonymity;

    public void setId(String id) {
        this.id = id;
    }

    public void setVoteOpionIdArr(Integer[] voteOpionIdArr) {
        this.voteOpionIdArr = voteOpionIdArr;
    }

    public void setAnonymity(int anonymity) {
        this.anonymity = anonymity;
    }
}

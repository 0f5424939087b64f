/*
 * Carries a party id and a vote id, both as strings.
 */
package com.torretro.dangjian.data.review;

/**
 * 创建新投票
 */
public class GetNewVote {
    //            {"partyId":1,"voteId":1}
    public String partyId;
    public String voteId;
}

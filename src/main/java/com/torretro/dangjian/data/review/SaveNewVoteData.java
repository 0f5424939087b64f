/*
 * Groups a vote id, its subType and the options being submitted.
 */
package com.torretro.dangjian.data.review;

import java.util.List;

/**
 * 创建新投票的数据保存
 */
public class SaveNewVoteData {
    public long id;
    public String subType;
    public List<PostCandidate> voteSubmitOptionList;
}

/*
 * Wraps a vote's detail in one public field.
 */
package com.torretro.dangjian.data.review;

import com.torretro.dangjian.data.BaseBean;

/**
 * 新投票的回传信息
 */
public class VoteData extends BaseBean {
    public NewVoteData voteDetailVo;
}

package com.torretro.dangjian.data.review;

import java.util.ArrayList;

/**
 * 新建投票
 */
public class NewVoteData {
    //     {
    //        "committeeMember":"Y", --是否是委员--
    //        "currentVoteUserId":1, --当前参与投票人ID--
    //        "deputySecretary":"Y", --副书记--
    //        "electedPosts":3, --可以选几个人--
    //        "secretary":"Y", --书记--
    //        "subType":"fzs", --分组类型。bzs=班子成员，tuanzhi=团支委，fzs=返招生，mjs=毛剑师--
    //        "teamName":"1131", --团队名称。为空代表整个团队都能投票--
    //        "voteContent":"测试", --投票内容--
    //        "voteDate":1471079354000, --投票时间--
    //        "voteId":7, --投票id--
    //        "voteRecordList":[ --候选人列表--
    //            {
    //                "ages":"",
    //                "currentPosition":"",
    //                "education":"",
    //                "gender":"Male",
    //                "id":1,
    //                "isCurrentMember":"",
    //                "joinPartyYm":"",
    //                "partyPosition":""
    //            }
    //        ],
    //        "voteState":"running", --投票状态--
    //        "voteTitle":"测试" --投票标题--
    //     }
    public String committeeMember;
    /**
     * An id kept as text, though the sample gives a number.
     */
    public String currentVoteUserId;
    public String deputySecretary;
    /**
     * Maximum number of candidates a voter may pick. The sample allows 3.
     */
    public int electedPosts;
    public String secretary;
    public String subType;
    public String teamName;
    public String voteContent;
    /**
     * Milliseconds since the epoch, as the sample value shows.
     */
    public long voteDate;
    /**
     * Boxed, so it can be null, and unboxing a null throws.
     */
    public Long voteId;
    public ArrayList<Candidate> voteRecordList;
    public String voteState;
    public String voteTitle;
}

package com.torretro.dangjian.data.act;

import com.torretro.dangjian.data.dynamic.DynamicTeam;

/**
 * A dynamic that shares an activity (type "1") or, after changToVoteType, a vote (type "3");
 * businessId is the shared item's id.
 */
public class ShareToDynamic extends DynamicTeam {

    private int businessId;

    public ShareToDynamic(String content, int businessId) {
        setContent(content);
        setType("1");
        this.businessId = businessId;
    }

    public void changToVoteType() {
        setType("3");
    }
}

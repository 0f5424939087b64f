/*
 * Reply to joining an activity: BaseBean's fields plus the groupChatId string that comes back with
 * it.
 */
package com.torretro.dangjian.data.act;

import com.torretro.dangjian.data.BaseBean;

public class ActJoinResult extends BaseBean {

    private String groupChatId;

    public String getGroupChatId() {
        return groupChatId;
    }

    public void setGroupChatId(String groupChatId) {
        this.groupChatId = groupChatId;
    }
}

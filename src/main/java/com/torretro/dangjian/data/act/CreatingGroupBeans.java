/*
 * Reply to creating a group chat: BaseBean's fields plus one id, held in the field grouChatId and
 * read and written through getGroupChatId and setGroupChatId.
 */
package com.torretro.dangjian.data.act;

import com.torretro.dangjian.data.BaseBean;

public class CreatingGroupBeans extends BaseBean {

    private String grouChatId;


    public String getGroupChatId() {
        return grouChatId;
    }

    public void setGroupChatId(String grouChatId) {
        this.grouChatId = grouChatId;
    }
}

/*
 * Adds a last flag to a ListResultBean page of UserList entries, read through isLast.
 */
package com.torretro.dangjian.data.act;

import com.torretro.dangjian.data.act.actdetail.UserList;
import com.torretro.dangjian.data.team.ListResultBean;

/**
 * One page of an activity's members.
 */
public class ActMemberListBean extends ListResultBean<UserList> {

    private boolean last;

    public boolean isLast() {
        return last;
    }
}

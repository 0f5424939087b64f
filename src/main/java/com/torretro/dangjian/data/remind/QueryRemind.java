/*
 * Carries a page descriptor that is fixed at construction, together with a type code that starts
 * at 15 and can be changed with setType.
 */
package com.torretro.dangjian.data.remind;

import com.torretro.dangjian.data.PageInfo;

/**
 *执行人提醒的时候
 */

public class QueryRemind {

    private PageInfo pageInfo;
    private int type=15;

    public QueryRemind(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Wraps the paging details for an activity list request; the constructor fixes them.
 */
package com.torretro.dangjian.data.act;

import com.torretro.dangjian.data.PageInfo;

public class ShowActivityListParms {

    private PageInfo pageInfo;

    public ShowActivityListParms(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
}

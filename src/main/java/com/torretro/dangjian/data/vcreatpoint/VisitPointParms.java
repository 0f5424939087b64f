/*
 * Wraps a single PageInfo, set by the constructor, with no accessor.
 */
package com.torretro.dangjian.data.vcreatpoint;

import com.torretro.dangjian.data.PageInfo;

public class VisitPointParms {

    private PageInfo pageInfo;

    public VisitPointParms(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
}

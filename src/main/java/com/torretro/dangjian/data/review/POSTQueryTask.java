/*
 * Has the same fields as VisitPointParms; the constructor only passes the paging details up to it.
 */
package com.torretro.dangjian.data.review;

import com.torretro.dangjian.data.PageInfo;
import com.torretro.dangjian.data.vcreatpoint.VisitPointParms;

public class POSTQueryTask extends VisitPointParms {

    public POSTQueryTask(PageInfo pageInfo) {
        super(pageInfo);
    }
}

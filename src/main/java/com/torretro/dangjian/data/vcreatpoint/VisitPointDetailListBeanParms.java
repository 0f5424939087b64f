/*
 * Batch list request: visit id and page, with null passed for the middle VisitOrderDetailBeanParms
 * argument.
 */
package com.torretro.dangjian.data.vcreatpoint;

import com.torretro.dangjian.data.PageInfo;

public class VisitPointDetailListBeanParms extends VisitOrderDetailBeanParms {

    public VisitPointDetailListBeanParms(String visitId, PageInfo pageInfo) {
        super(visitId, null, pageInfo);
    }
}

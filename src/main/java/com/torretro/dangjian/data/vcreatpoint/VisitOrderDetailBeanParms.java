/*
 * Groups a visit id, a visit batch id and a PageInfo. The fields are public and also have getters
 * and setters, so callers can read or change them either way. The constructor sets all three in
 * one call, and nothing checks them for null or empty values.
 */
package com.torretro.dangjian.data.vcreatpoint;

import com.torretro.dangjian.data.PageInfo;

public class VisitOrderDetailBeanParms {

    /**
     * visitId : string
     * visitBatchId : string
     * pageInfo : PageInfo
     */

    public String visitId;
    public String visitBatchId;
    public PageInfo pageInfo;


    public VisitOrderDetailBeanParms(String visitId, String visitBatchId, PageInfo pageInfo) {
        this.visitId = visitId;
        this.visitBatchId = visitBatchId;
        this.pageInfo = pageInfo;
    }

    public String getVisitId() {
        return visitId;
    }

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }

    public String getVisitBatchId() {
        return visitBatchId;
    }

    public void setVisitBatchId(String visitBatchId) {
        this.visitBatchId = visitBatchId;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
}

/*
 * The same evaluation request with the id of one visit batch added.
 */
package com.torretro.dangjian.data.vcreatpoint;

public class VisitEvaluateBean2 extends VisitEvaluateBean {
    private String visitBatchId;

    public void setVisitBatchId(String visitBatchId) {
        this.visitBatchId = visitBatchId;
    }
}

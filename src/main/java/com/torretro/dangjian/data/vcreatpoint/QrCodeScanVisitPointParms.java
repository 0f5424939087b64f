/*
 * Same id-only body as VisitPointDetailTopParms; the constructor just passes the id on.
 */
package com.torretro.dangjian.data.vcreatpoint;

public class QrCodeScanVisitPointParms extends VisitPointDetailTopParms {

    public QrCodeScanVisitPointParms(String id) {
        super(id);
    }
}

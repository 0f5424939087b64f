/*
 * Request body holding only an id, fixed by the constructor.
 */
package com.torretro.dangjian.data.vcreatpoint;

public class VisitPointDetailTopParms {
    private String id;

    public VisitPointDetailTopParms(String id) {
        this.id = id;
    }
}

/*
 * Request body with one sort column; RankingListFragment2 sends contentAvg or experienceAvg.
 */
package com.torretro.dangjian.data.vcreatpoint;

public class RankingParms {
    private String sortColumn;

    public void setSortColumn(String sortColumn) {
        this.sortColumn = sortColumn;
    }
}

package com.torretro.dangjian.data.main;

/**
 * Asks for the organization a scanned branch (team) id belongs to.
 */
public class FindOrganization {

    private String branchId;

    public FindOrganization(String branchId) {
        this.branchId = branchId;
    }
}

/*
 * Carries one serviceId, set only in the constructor, with no getter.
 */
package com.torretro.dangjian.Entiy;

public class QueryBaskServiceList {
    private String serviceId;

    public QueryBaskServiceList(String serviceId) {
        this.serviceId = serviceId;
    }
}

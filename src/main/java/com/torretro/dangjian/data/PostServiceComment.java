/*
 * Holds a service id and comment text set through setters, with no getters.
 */
package com.torretro.dangjian.data;

public class PostServiceComment {

    private String serviceId;
    private String comment;

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}

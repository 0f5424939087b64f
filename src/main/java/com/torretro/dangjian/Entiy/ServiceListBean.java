/*
 * Holds one service entry: serviceId, organizationName, serviceTitle and a boolean isxistence that
 * defaults to false until set. It is Serializable, and since every field is a String or a
 * primitive, it serializes with no extra work.
 */
package com.torretro.dangjian.Entiy;

import java.io.Serializable;

public class ServiceListBean implements Serializable {
    private String serviceId;
    private String organizationName;
    private String serviceTitle;
    private boolean isxistence;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    /**
     * The flag is read through isxistence(), named like the field, and written through
     * setIsxistence(); callers must use these exact names.
     */
    public boolean isxistence() {
        return isxistence;
    }

    public void setIsxistence(boolean isxistence) {
        this.isxistence = isxistence;
    }
}

/*
 * Server reply for a version check, built on BaseBean: a path for the package download, the
 * version string, a clientDesc text and a new-version state. The state is a String, so comparisons
 * must use string equality rather than numbers.
 */
package com.torretro.dangjian.data;

public class VersionBean extends BaseBean {

    private String apkpath;
    private String version;
    private String clientDesc;
    private String newVersionState;

    public String getApkpath() {
        return apkpath;
    }

    public void setApkpath(String apkpath) {
        this.apkpath = apkpath;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getClientDesc() {
        return clientDesc;
    }

    public void setClientDesc(String clientDesc) {
        this.clientDesc = clientDesc;
    }

    public String getNewVersionState() {
        return newVersionState;
    }

    public void setNewVersionState(String newVersionState) {
        this.newVersionState = newVersionState;
    }
}

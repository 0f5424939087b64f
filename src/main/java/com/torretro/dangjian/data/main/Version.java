/*
 * Holds an apk path and a version string in a BaseBean subclass, each read and written through
 * plain accessors.
 */
package com.torretro.dangjian.data.main;

import com.torretro.dangjian.data.BaseBean;

public class Version extends BaseBean {

    /**
     * version : 1.0.0
     */

    private String apkpath;
    /**
     * A string, so a value such as "1.0.0" keeps all three parts.
     */
    private String version;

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
}

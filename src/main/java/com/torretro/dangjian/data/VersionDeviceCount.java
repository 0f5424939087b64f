/*
 * Holds a record filled through setters only, with no getters. The two int fields, type and
 * upgradeComfrom, stay 0 when unset, and every string field stays null.
 */
package com.torretro.dangjian.data;

/**
 * Device and app version record sent at start.
 */
public class VersionDeviceCount {

    private int type;
    private String deviceName;
    private String deviceCode;
    private String deviceVersion;
    private String versionNumber;
    private String userId;
    private String userLoginName;
    private int upgradeComfrom;

    public void setType(int type) {
        this.type = type;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserLoginName(String userLoginName) {
        this.userLoginName = userLoginName;
    }

    public void setUpgradeComfrom(int upgradeComfrom) {
        this.upgradeComfrom = upgradeComfrom;
    }
}

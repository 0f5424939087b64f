/*
 * Holds the same Data that a QR scan returns, read from the info field.
 */
package com.torretro.dangjian.Entiy;

/**
 * 活动签到信息 (activity/showInformation/{activityId}).
 */
public class ActivityScanBean {
    private QrCodeScanActivityBean.Data info;

    public QrCodeScanActivityBean.Data getInfo() {
        return info;
    }
}

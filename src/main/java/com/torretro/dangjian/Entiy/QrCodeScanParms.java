/*
 * Carries one content string, set only in the constructor and never read back here.
 */
package com.torretro.dangjian.Entiy;

public class QrCodeScanParms {
    private String content;

    public QrCodeScanParms(String content) {
        this.content = content;
    }
}

package com.torretro.dangjian.data.vcreatpoint;

import com.torretro.dangjian.Entiy.QrCodeScanActivityBean;

/**
 * 扫码参观点: same reply shape as the QR-code scan.
 */
public class QrCodeScanVisitPoint extends QrCodeScanActivityBean {
}

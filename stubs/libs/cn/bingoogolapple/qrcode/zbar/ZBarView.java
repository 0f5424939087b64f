// Stand-in for BGAQRCode's ZBar module (cn.bingoogolapple.qrcode.zbar.ZBarView), on the served
// bga-qrcodecore QRCodeView. Reading the code is the device's part: the device stand-in hands the
// scanned text to scan(), and the spotting view passes it to its Delegate as a decoded code.
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {
    private static String deviceText;
    private static ZBarView spotting;

    public ZBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ZBarView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /** Called by the device stand-in with the text of the code in front of the camera. */
    public static void scan(String text) {
        deviceText = text;
        if (spotting != null) spotting.deliver();
    }

    @Override
    public String processData(byte[] data, int width, int height, boolean isRetry) {
        String text = deviceText;
        deviceText = null;
        return text;
    }

    @Override
    public void startSpot() {
        super.startSpot();
        spotting = this;
        deliver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (spotting == this) spotting = null;
    }

    private void deliver() {
        if (deviceText == null || !mSpotAble || mDelegate == null) return;
        final String text = processData(null, 0, 0, false);
        mHandler.post(() -> {
            if (mDelegate != null) mDelegate.onScanQRCodeSuccess(text);
        });
    }
}

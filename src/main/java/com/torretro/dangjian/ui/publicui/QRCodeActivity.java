/*
 * Runs a camera QR scanner whose behaviour is picked by the "name" intent extra, which is also the
 * screen title. The camera starts in onStart and stops in onStop, recognition starts in initView
 * once this class is the delegate, and each decoded text arrives in onScanQRCodeSuccess. In
 * sign-in mode the text goes to the sign-in service as an activity id, and lastSignResult holds
 * back repeats of the same code. In profile mode the text is posted on EventBus and the screen
 * closes.
 */
package com.torretro.dangjian.ui.publicui;

import android.os.Bundle;
import android.os.Vibrator;

import butterknife.Bind;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.socks.library.KLog;
import com.torretro.dangjian.R;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.utils.HiToast;

import org.greenrobot.eventbus.EventBus;

public class QRCodeActivity extends BaseActivity implements QRCodeView.Delegate {
    @Bind(R.id.QRCodeView)
    ZBarView mQRCodeView;
    private String name;
    /**
     * The last code sent for sign-in; another scan of the same text is skipped until onFail clears
     * this field.
     */
    private String lastSignResult;

    @Override
    protected void initData() {
        name = getIntent().getStringExtra("name");
    }

    @Override
    protected void CreateView(Bundle saved) {
        AtyContainer.getInstance().addActivity(this);
        initLeftTitle(name, true);
        loadContentView(R.layout.activity_qrcode);
    }

    @Override
    protected void initView() {
        // The delegate is set before startSpot so that decoded results reach onScanQRCodeSuccess.
        mQRCodeView.setDelegate(this);
        mQRCodeView.startSpot();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mQRCodeView.startCamera();
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onResume() {
        mQRCodeView.showScanRect();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Any other name only logs, vibrates and restarts recognition.
        switch (name) {
            case "活动签到":
                if (!result.equals(lastSignResult)) {
                    lastSignResult = result;
                    ActivityController(result);
                }
                break;
            case "扫码完善资料":
                // Subscribers receive a two-element array: the tag "qcode" followed by the scanned
                // text.
                EventBus.getDefault().post(new String[]{"qcode", result});
                finish();
                break;
        }
        KLog.d("onScanQRCodeSuccess" + result);
        vibrate();
        // Recognition is started again after every result so that the next code can be read.
        mQRCodeView.startSpot();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        finish();
        HiToast.showErroe("打开相机出错");
    }

    /**
     * The scanned text is sent unchanged as the activity id, and a success response shows a toast.
     */
    public void ActivityController(String actid) {
        RetrofitUtils.getInstance().getDangJianService().Activitysign(actid)
                .enqueue(new CallBack<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        HiToast.showSuccess("签到成功");
                    }

                    @Override
                    protected void onFail(String error) {
                        super.onFail(error);
                        // A failed sign-in may be retried with the same code.
                        lastSignResult = null;
                    }
                });
    }
}

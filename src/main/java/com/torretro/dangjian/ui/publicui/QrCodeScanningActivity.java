/*
 * Turns each decoded QR text into navigation on a camera capture screen. handleResult vibrates,
 * then branches on the title that onCreate read from the "name" extra. Three branches query the
 * backend asynchronously through the Retrofit service; on a usable reply they open either the
 * visit evaluation screen or the activity check-in screen and close the scanner. The registration
 * branch posts the raw text on the EventBus and closes. Any branch that opens nothing calls
 * restartPreviewLater, so the camera keeps scanning until a result leads somewhere.
 */
package com.torretro.dangjian.ui.publicui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;

import com.socks.library.KLog;
import com.torretro.dangjian.Entiy.ActivityScanBean;
import com.torretro.dangjian.Entiy.QrCodeScanActivityBean;
import com.torretro.dangjian.Entiy.QrCodeScanParms;
import com.torretro.dangjian.R;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.vcreatpoint.QrCodeScanVisitPoint;
import com.torretro.dangjian.data.vcreatpoint.QrCodeScanVisitPointParms;
import com.torretro.dangjian.ui.home.act.ActivityScanActivity;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.zlibrary.utils.PLOG;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;
import com.torretro.zlibrary.views.qrcode.CaptureActivity;

import org.greenrobot.eventbus.EventBus;

public class QrCodeScanningActivity extends CaptureActivity {
    protected Activity mActivity = this;
    /**
     * Title from the launching Intent, set in onCreate; it is both the screen title and the switch
     * key in handleResult.
     */
    private String name;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        mActivity = this;
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        // This is read after super.onCreate, but always before any scan result can arrive, so
        // handleResult can rely on it.
        name = getIntent().getStringExtra("name");
        setTitle(name);
    }

    @Override
    protected void handleResult(String scanResult) {
        PLOG.printD("QrCodeScanningActivity", "二维码返回=" + scanResult);
        // Runs for every callback, including an empty decode, so the user always feels that a code
        // was read.
        vibrate();
        if (TextUtils.isEmpty(scanResult)) {
            HiToast.showErroe(getResources().getString(R.string.Scan_fail));
            // An empty result restarts the preview at once, unlike the other non-navigating paths,
            // which wait 1000 ms.
            restartPreview();
        } else {
            // The screen title passed in by the caller decides how the scan result is used
            switch (name) {
                case "活动签到":
                    getActivityInformation(scanResult);
                    break;
                case "扫描":
                    getActivityInformation2(scanResult);
                    break;
                case "参观点评":
                    getActivityInformation1(scanResult);
                    break;
                case "扫描注册":
                    // Posts a two-element array, the tag "qcode" and then the raw text, to the
                    // default EventBus, then closes without opening a screen.
                    EventBus.getDefault().post(new String[]{"qcode",scanResult});
                    finish();
                    break;
                default:
                    restartPreviewLater();
                    break;
            }
        }
    }

    // Restarts the preview after 1000 ms, so the camera scans again whenever no screen was
    // opened (unmatched title, failed request, code other than "10000").
    private void restartPreviewLater() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                restartPreview();
            }
        }, 1000);
    }

    /**
     * Sends the raw scan text as content to be looked up, and lets the response's type choose the
     * target screen.
     */
    private void getActivityInformation2(String scanResult) {
        RetrofitUtils.getInstance().getDangJianService()
                .queryVisitByContent(new QrCodeScanParms(scanResult))
                .enqueue(new CallBack<QrCodeScanActivityBean>() {
                    @Override
                    protected void onSuccess(QrCodeScanActivityBean bean) {
                        // Only "10000" counts as success. Any other code leaves the scanner open
                        // without a message, and a delayed restart resumes
                        // scanning.
                        if (bean.getCode().equals("10000")) {
                            // Type "0" opens the visit evaluation screen and type "1" opens the
                            // activity check-in screen. Any other type resumes scanning.
                            if (bean.getData().getType().equals("0")) {
                                Intent  intent = new Intent( QrCodeScanningActivity.this, VisitEvaluateActivity.class);
                                intent.putExtra("title",bean.getData().getTitle());
                                intent.putExtra("absoluteLogoPath",bean.getData().getAbsoluteLogoPath());
                                // Here the id extra comes from the response's visit id, while
                                // getActivityInformation1 passes the scanned text itself.
                                intent.putExtra("id",bean.getData().getVisitId());
                                intent.putExtra("isScore",bean.getData().getIsScore());
                                intent.putExtra("tag","QrCodeScanningActivity");
                                // The evaluation screen starts through CircularAnimUtil with white
                                // as its colour, then finish removes the scanner from the back
                                // stack.
                                CircularAnimUtil.startActivity(QrCodeScanningActivity.this, intent, null, R.color.white);
                                finish();
                            } else if (bean.getData().getType().equals("1")) {
                                Intent intent1 = new Intent(QrCodeScanningActivity.this, ActivityScanActivity.class);
                                // These extras use the same keys as getActivityInformation, so
                                // ActivityScanActivity gets one layout whichever lookup found the
                                // activity.
                                intent1.putExtra("scanBean", bean.getData());
                                intent1.putExtra("actId", bean.getData().getActivityId());
                                startActivity(intent1);
                                finish();
                            } else {
                                restartPreviewLater();
                            }
                        } else {
                            restartPreviewLater();
                        }
                    }

                    @Override
                    protected void onFail(String message) {
                        // The parent callback handles the failure message first, then scanning
                        // resumes after the delay.
                        super.onFail(message);
                        restartPreviewLater();
                    }
                });

    }

    /**
     * 获取活动扫描信息
     * @param actId
     */
    public void getActivityInformation(final String actId) {
        // Only text made of digits is sent as an activity id. For example, "1024" triggers the
        // request, while "12a" shows the not-an-activity-number toast and no request is made.
        if (Verifier.isOnlyContainsNumber(actId)){
            RetrofitUtils.getInstance().getDangJianService()
                    .getActivitySimpleInfo(actId)
                    .enqueue(new CallBack<ActivityScanBean>() {
                        @Override
                        protected void onSuccess(ActivityScanBean bean) {
                            // Reads the phone from the info object before it is passed on, so the
                            // reply must carry an info object.
                            KLog.i("QrCodeScanningActivity","扫描="+bean.getInfo().getPhone());
                            Intent intent1 = new Intent(QrCodeScanningActivity.this, ActivityScanActivity.class);
                            intent1.putExtra("scanBean", bean.getInfo());
                            // The scanned text itself becomes the activity id extra, and the
                            // response's id is not used.
                            intent1.putExtra("actId", actId);
                            startActivity(intent1);
                            finish();
                        }

                        @Override
                        protected void onFail(String message) {
                            super.onFail(message);
                            // A failed lookup leaves the scanner open and resumes after the shared
                            // 1000 ms delay.
                            restartPreviewLater();
                        }
                    });
        }else{
            HiToast.showErroe(getResources().getString(R.string.this_scan_is_not_activityNumber));
            restartPreviewLater();
            return;
        }
    }


    /**
     * Vibrates for 200 ms through the system vibrator service.
     */
    private void vibrate(){
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
    }

    /**
     * 获取二维码并且进行解析
     */
    public   void getActivityInformation1(final String id) {

        // Treats the scanned text as a visit point id. On code "10000" it opens the evaluation
        // screen with that same id, and any other code or a failure resumes scanning.
        RetrofitUtils.getInstance().getDangJianService()
                .queryVisitById(new QrCodeScanVisitPointParms(id))
                .enqueue(new CallBack<QrCodeScanVisitPoint>() {
                    @Override
                    protected void onSuccess(QrCodeScanVisitPoint bean) {
                        if (bean.getCode().equals("10000")) {
                            Intent  intent = new Intent( QrCodeScanningActivity.this, VisitEvaluateActivity.class);
                            intent.putExtra("title",bean.getData().getTitle());
                            intent.putExtra("absoluteLogoPath",bean.getData().getAbsoluteLogoPath());
                            intent.putExtra("id",id);
                            intent.putExtra("isScore",bean.getData().getIsScore());
                            intent.putExtra("tag","QrCodeScanningActivity");
                            // Uses the same launch-then-finish sequence as the type "0" path in
                            // getActivityInformation2.
                            CircularAnimUtil.startActivity(QrCodeScanningActivity.this, intent, null, R.color.white);
                            finish();
                        } else {
                            restartPreviewLater();
                        }
                    }

                    @Override
                    protected void onFail(String message) {
                        super.onFail(message);
                        restartPreviewLater();
                    }
                });




    }

}

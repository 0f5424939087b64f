/*
 * Shows the details of an activity reached through a QR code scan and lets the user sign in to it.
 * initData reads the scanned data under "scanBean" and the activity id under "actId" from the
 * intent. initView fills the labels from the scanned data and greys out the button if the user is
 * already signed in. The button's onClick calls ActivityController, which posts the sign-in with
 * actId and, on success, puts the button into that same disabled state.
 */
package com.torretro.dangjian.ui.home.act;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torretro.dangjian.Entiy.QrCodeScanActivityBean;
import com.torretro.dangjian.R;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.zlibrary.utils.DateFormatUtil;
import com.torretro.zlibrary.utils.Verifier;

/**
 * 描述：扫描二维码详情界面
 */

public class ActivityScanActivity extends BaseActivity {


    @Bind(R.id.aasi_signIn)       //签到
            Button aasiSignIn;
    @Bind(R.id.aasi_title)    //活动标题
            TextView aasiTitle;
    @Bind(R.id.aasi_activityTime)  //活动时间
            TextView aasiActivityTime;

    @Bind(R.id.aasi_activityAddress)  //活动地点
            TextView aasiActivityAddress;

    @Bind(R.id.aasi_signUpInfo)   //报名信息
            TextView aasiSignUpInfo;

    @Bind(R.id.aasi_trueName)     //真实姓名
            TextView aasiTrueName;

    @Bind(R.id.aasi_contactNumber)    //联系电话
            TextView aasiContactNumber;


    private QrCodeScanActivityBean.Data activityScanBean;
    private String actId;


    @Override
    protected void initData() {
        activityScanBean = (QrCodeScanActivityBean.Data) getIntent().getSerializableExtra("scanBean");
        actId = getIntent().getStringExtra("actId");
    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        initLeftTitle(getResources().getString(R.string.activity_sign_in), true);
        loadContentView(R.layout.activity_acts_sign_in);
    }

    @Override
    protected void initView() {

        //判断自己之前是否已经签到
        if ("0".equals(activityScanBean.getIsSignUp())) {
            aasiSignIn.setText(R.string.already_signed_in);
            aasiSignIn.setEnabled(false);
            aasiSignIn.setBackgroundResource(R.color.gray);
        }
        aasiTitle.setText(activityScanBean.getActivityTitle());

        // Each label's text from the layout serves as a prefix, and the value is appended after
        // it. Here that is the prefix, then the start date, the between string and the end date.
        String actTime = aasiActivityTime.getText().toString();
        actTime += DateFormatUtil.getTimeYMD(activityScanBean.getActivityStartDate());
        actTime += getResources().getString(R.string.between);
        actTime += DateFormatUtil.getTimeYMD(activityScanBean.getActivityEndDate());

        aasiActivityTime.setText(actTime);
        String actAddress = aasiActivityAddress.getText().toString();
        actAddress += activityScanBean.getActivityaddress();
        aasiActivityAddress.setText(actAddress);

        // This fixed text replaces the layout's text rather than being appended to it.
        aasiSignUpInfo.setText("报名信息");

        String trueName = aasiTrueName.getText().toString();
        trueName += activityScanBean.getName();
        aasiTrueName.setText(trueName);

        String contactNumber = aasiContactNumber.getText().toString();
        contactNumber += Verifier.existence(activityScanBean.getPhone());
        aasiContactNumber.setText(contactNumber);
    }

    @OnClick(R.id.aasi_signIn)
    public void onClick() {
        // Signs in with the id from the "actId" extra, not with any field of the scanned data.
        ActivityController(actId);
    }


    /**
     * 根据活动id进行活动签到
     */
    public void ActivityController(String actid) {
        RetrofitUtils.getInstance().getDangJianService().Activitysign(actid).enqueue(new CallBack<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                HiToast.showSuccess("签到成功");
                // Matches the state initView sets for an already signed-in user, so a second
                // sign-in cannot be sent.
                aasiSignIn.setText(R.string.already_signed_in);
                aasiSignIn.setEnabled(false);
                aasiSignIn.setBackgroundResource(R.color.gray);
            }

            @Override
            protected void onFail(String error) {
                // The button stays enabled, so the user can try again.
                HiToast.showErroe(error);
            }
        });
    }
}

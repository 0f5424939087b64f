/*
 * Shows an about screen. The activity registers with the shared activity container, sets a
 * back-enabled title and its content layout, then requests about-us data and loads a QR image from
 * a fixed address. When the request succeeds, updata fills five text views from the response and
 * the installed app version, and the loading animation started in initData is stopped.
 */
package com.torretro.dangjian.ui.user.sys;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.common.StaticUrl;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.sys.AboutUsResult;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.utils.AppUtils;
import com.torretro.zlibrary.utils.Verifier;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @Bind(R.id.about_app)
    TextView aboutApp;
    @Bind(R.id.about_shangqi)
    TextView aboutShangqi;
    @Bind(R.id.about_phone)
    TextView aboutPhone;
    @Bind(R.id.about_addres)
    TextView aboutAddres;
    @Bind(R.id.about_version)
    TextView aboutVersion;
    @Bind(R.id.ssa_qcode)
    ImageView ssaQcode;

    @Override
    protected void initData() {
        // Stopped only in getdata's success callback.
        startLoadAnim();
    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        initLeftTitle("关于我们", true);
        loadContentView(R.layout.activity_about_us);
    }

    @Override
    protected void initView() {
        getdata();
        GlideLoad.load(ssaQcode, StaticUrl.APP_QCODE);
    }

    /**
     * Description and about text are set as returned; number, contact and version pass through
     * Verifier.existence first.
     */
    private void updata(AboutUsResult bean) {
        aboutApp.setText(bean.getOrgDesc());
        aboutShangqi.setText(bean.getOrgAbout());
        // Appending "" makes the argument a String whatever existence returns.
        aboutPhone.setText(Verifier.existence(bean.getOrgNumber()) + "");
        aboutAddres.setText(Verifier.existence(bean.getOrgContactUs()));
        // Version comes from the installed package, not the server.
        aboutVersion.setText(Verifier.existence(AppUtils.getVersionName(this)));
    }

    private void getdata() {
        RetrofitUtils.getInstance().getDangJianService()
                .GetAboutUsResult().enqueue(new CallBack<AboutUsResult>() {
            @Override
            protected void onSuccess(AboutUsResult response) {
                updata(response);
                stopLoadAnim();
            }
        });
    }
}

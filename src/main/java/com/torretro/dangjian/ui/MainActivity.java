package com.torretro.dangjian.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.socks.library.KLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.torretro.dangjian.Entiy.MainActBarBean;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.popupwinodw.HomePagerMenuPop;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.DangJianApplication;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.VersionDeviceCount;
import com.torretro.dangjian.data.main.MobileLogin;
import com.torretro.dangjian.data.node.HistorySessionResult;
import com.torretro.dangjian.data.sys.AllRemindCount;
import com.torretro.dangjian.ui.home.HomeFragment;
import com.torretro.dangjian.ui.home.act.BingPhoneOrEmailActivity;
import com.torretro.dangjian.ui.home.act.PostActActivity;
import com.torretro.dangjian.ui.learn.LearnFragment;
import com.torretro.dangjian.ui.publicui.JoinPartyActivity;
import com.torretro.dangjian.ui.publicui.PostPartyPromiseActivity;
import com.torretro.dangjian.ui.publicui.PostVoteActivity;
import com.torretro.dangjian.ui.publicui.QrCodeScanningActivity;
import com.torretro.dangjian.ui.publicui.SearchActivity;
import com.torretro.dangjian.ui.review.PostReviewActivity;
import com.torretro.dangjian.ui.review.ReviewMenuFragment;
import com.torretro.dangjian.ui.user.UserHomeFragment;
import com.torretro.dangjian.ui.user.group.CreateGroupActivity;
import com.torretro.dangjian.utils.AppUtils;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.dangjian.utils.RSAUtil;
import com.torretro.dangjian.utils.SPUtils;
import com.torretro.zlibrary.base.baseactivity.TBaseFragmentGroupActivity;
import com.torretro.zlibrary.utils.ColorUtils;
import com.torretro.zlibrary.utils.PLOG;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.badgeview.BGABadgeRadioButton;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends TBaseFragmentGroupActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    public static boolean isrun = false;
    private int checkFragId = R.id.act_main_radiog1;
    private boolean mIsExit = false;
    private HashMap<Integer, MainActBarBean> mFragmentMap;

    @Override
    public int fragmentContainerId() {
        return R.id.act_main_framlayout;
    }

    /**
     * 极光推送初始化
     */
    private void initService() {
        KLog.d("JPushInterface");
        String userid = SPUtils.getString(this, "user_id");
        String username = SPUtils.getString(DangJianApplication.getContext(), "username");
        JPushInterface.setDebugMode(false);
        JPushInterface.resumePush(DangJianApplication.getContext());
        JPushInterface.init(DangJianApplication.getInstance());
        String alias = userid;
        PLOG.printD("MainActivity", "JPushInterface 注册 别名" + alias);
        JPushInterface.setAlias(DangJianApplication.getContext(), alias, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                PLOG.printD("MainActivity", "JPushInterface 注册成功 别名" + s);
            }
        });
        CrashReport.setUserId(Verifier.existence(username) + Verifier.existence(userid));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isrun = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isrun = false;
        JPushInterface.stopPush(DangJianApplication.getInstance());
    }

    @Override
    public View setLayoutView() {
        AtyContainer.getInstance().addActivity(this); //添加当前Aty到管理器
        return LayoutInflater.from(this).inflate(R.layout.activity_main, null);
    }
    @Override
    public void onLayoutloaded() {
        initService();
        reSetStatusColor(R.color.main);
        getTitleBar().setTitleBarBackgroundColor(R.color.main);
        initFABAnimation();
        initFragmentHasMap();
        minitFunView = new initMainFunView();
        mAddFAB = (RadioButton) findViewById(R.id.act_main_addfab);
        mAddFAB.setOnClickListener(this);
        userTabButton = (BGABadgeRadioButton) findViewById(R.id.act_main_radiog4);
        mRadioGroup = findViewById(R.id.act_main_radiog);
        mRadioGroup.setOnCheckedChangeListener(this);
        mRadioGroup.check(R.id.act_main_radiog1);

        //获取当前版本，和上个版本对比，不同时向后台上传设备信息和版本号
        checkApkVersion();

        KLog.i("Mainlogin");
        login();
    }

    /**
     * 检查Apk版本
     */
    private void checkApkVersion() {
        final String oldVersionName = SPUtils.getString(this, "version_count");
        final String currentVersionName = AppUtils.getVersionName(this) + "";
        PLOG.printD("MainActivity", "oldVersion=" + oldVersionName);
        PLOG.printD("MainActivity", "currentVersion=" + currentVersionName);
        if (!oldVersionName.equals(currentVersionName)) {
            getSystemService(TELEPHONY_SERVICE);
            VersionDeviceCount versionDeviceCount = new VersionDeviceCount();
            versionDeviceCount.setType(1);
            versionDeviceCount.setDeviceName(Build.ID);
            versionDeviceCount.setDeviceCode("111");
            versionDeviceCount.setDeviceVersion(Build.VERSION.RELEASE);
            versionDeviceCount.setVersionNumber(AppUtils.getVersionName(this));
            versionDeviceCount.setUserId(SPUtils.getString(this, "user_id"));
            versionDeviceCount.setUserLoginName(SPUtils.getString(this, "LoginName"));
            if (Verifier.isNull(oldVersionName)) {
                //null
                versionDeviceCount.setUpgradeComfrom(1);
            } else {
                //diff
                versionDeviceCount.setUpgradeComfrom(2);
            }
            RetrofitUtils.getInstance().getDangJianService().saveVersionDeviceCount(versionDeviceCount).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    PLOG.printD("MainActivity", "发送设备统计信息成功");
                    SPUtils.saveString(MainActivity.this, "version_count", currentVersionName);
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                }
            });

        }
    }

    /**
     * 初始化HasMap
     */
    private void initFragmentHasMap() {
        mFragmentMap = new HashMap<>();
        mFragmentMap.put(R.id.act_main_radiog1, new MainActBarBean(R.string.hometitle, HomeFragment.class));
        mFragmentMap.put(R.id.act_main_radiog2, new MainActBarBean(R.string.learning, LearnFragment.class));
        mFragmentMap.put(R.id.act_main_radiog3, new MainActBarBean(R.string.review, ReviewMenuFragment.class));
        mFragmentMap.put(R.id.act_main_radiog4, new MainActBarBean(R.string.we, UserHomeFragment.class));
    }

    private static boolean unReadChatMsg = false;

    private static boolean unReadSysMsg = false;

    /**
     * 刷新消息提醒
     */
    private synchronized void refreshBadge() {
        if (unReadSysMsg || unReadChatMsg) {
            userTabButton.showCirclePointBadge();
        } else {
            if (!unReadChatMsg && !unReadSysMsg)
                userTabButton.hiddenBadge();
        }

    }

    private void getRemind() {
        RetrofitUtils.getInstance().getDangJianService().AllRemindCount().enqueue(new CallBack<AllRemindCount>() {
            @Override
            protected void onSuccess(AllRemindCount response) {
                if (response != null) {
                    try {
                        if (Verifier.existence(response.getMessage()).equals("0") || Verifier.existence(response.getMessage()).equals("")) {
                            unReadSysMsg = false;
                        } else {
                            unReadSysMsg = true;
                        }
                        refreshBadge();
                    } catch (Exception e) {
                        KLog.d("Exception e.getmessage =" + e.getMessage());
                    }
                }
            }
        });
        RetrofitUtils.getInstance().getNodeService().HistorySession().enqueue(new retrofit2.Callback<List<HistorySessionResult>>() {
            @Override
            public void onResponse(Call<List<HistorySessionResult>> call, Response<List<HistorySessionResult>> response) {
                setRemind(response.body());
            }

            @Override
            public void onFailure(Call<List<HistorySessionResult>> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getRemind();
    }

    /**
     * 遍历列表，判断是否有未读消息
     */
    private void setRemind(List<HistorySessionResult> l) {
        boolean showBadge = false;
        if (l != null && l.size() > 0) {
            for (int i = 0; i < l.size(); i++) {
                HistorySessionResult hs = l.get(i);
                if (hs.getUnreadCount() != null && hs.getUnreadCount() > 0) {
                    showBadge = true;
                    break;
                }
                if (i == l.size() - 1) {
                    showBadge = false;
                    break;
                }
            }
        }
        unReadChatMsg = showBadge;
        refreshBadge();
    }

    private void showMenuPop(final Activity context, View v) {
        HomePagerMenuPop homePagerMenuPop = new HomePagerMenuPop(context);
        homePagerMenuPop.showPopupWindow(v);
        homePagerMenuPop.setOnMenuItemClickListener(new HomePagerMenuPop.OnMenuItemClickListener() {
            @Override
            public void onClickSignInActivity(View v) {
                switch (v.getId()) {
                    case R.id.phm_scan:
                        Intent intent = new Intent(MainActivity.this, QrCodeScanningActivity.class);
                        intent.putExtra("name", context.getResources().getString(R.string.sign_in_activity));
                        CircularAnimUtil.startActivity(MainActivity.this, intent, v, R.color.white);
                        break;
                    case R.id.phm_vpevaluate:
                        Intent intent2 = new Intent(MainActivity.this, QrCodeScanningActivity.class);
                        intent2.putExtra("name", context.getResources().getString(R.string.visit_point_evaluate));
                        CircularAnimUtil.startActivity(MainActivity.this, intent2, v, R.color.white);
                        break;
                }
            }

        });
    }

    BGABadgeRadioButton userTabButton;

    @Override
    public void onCheckedChanged(RadioGroup group, final int checkedId) {
        MainActivity activity = MainActivity.this;
        switch (checkedId) {

            case R.id.act_main_radiog2:
                getTitleBar().setVisibility(View.VISIBLE);
                getTitleBar().setTitleBarBackgroundColor(R.color.main);
                MobclickAgent.onEvent(this, "click_study_01");
                break;
            case R.id.act_main_radiog3:
                getTitleBar().setVisibility(View.VISIBLE);
                getTitleBar().setTitleBarBackgroundColor(R.color.main);
                //友盟统计
                MobclickAgent.onEvent(this, "click_list_01");
                break;
            case R.id.act_main_radiog4:
                getTitleBar().setVisibility(View.VISIBLE);
                getTitleBar().setTitleBarBackgroundColor(R.color.main);
                break;
        }

        if (checkedId != R.id.act_main_addfab){
            checkFragId = checkedId;
            switchFragment(mFragmentMap.get(checkedId).getFragment()).ischeck(); //切换FRAGMENT
            getTitleBar().setCenterNormalTextView(mFragmentMap.get(checkedId).getTitleName()); //更换Fragment 的TitleName
            getTitleBar().removeLeftandRightView();
            switch (checkedId) {
                case R.id.act_main_radiog1:
                    getTitleBar().setVisibility(View.VISIBLE);
                    getTitleBar().setTitleBarBackgroundColor(R.color.white);
                    getTitleBar().setRightImageView(R.mipmap.icon_scan, v -> {
                        Intent intent = new Intent(activity, QrCodeScanningActivity.class);
                        intent.putExtra("name", "扫描");
                        CircularAnimUtil.startActivity(activity, intent, v, R.color.white);
                    });

                    getTitleBar().setLeftImageView(R.mipmap.icons8_search, v -> {
                        MobclickAgent.onEvent(activity, "click_activity_12");
                        Intent search = new Intent(activity, SearchActivity.class);
                        search.putExtra("10001", "活动");
                        CircularAnimUtil.startActivity(activity, search, v, R.color.white);
                    });
                    break;
                case R.id.act_main_radiog2:
                    getTitleBar().setVisibility(View.VISIBLE);
                    getTitleBar().setTitleBarBackgroundColor(R.color.main);
                    getTitleBar().setLeftImageView(R.mipmap.icon_head_search, v -> {
                        MobclickAgent.onEvent(activity, "click_study_03");
                        Intent intent = new Intent(activity, SearchActivity.class);
                        intent.putExtra("10001", "学习荟");
                        CircularAnimUtil.startActivity(activity, intent, v, R.color.white);
                    });
                    break;
                default:
            }
        }

        if (minitFunView.mFunView.getVisibility() != View.GONE) {
            minitFunView.hideFunView();
        }


    }


    /**
     * 点击添加按钮时切换操作菜单的显示
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_main_addfab) {
            if (minitFunView.mFunView.getVisibility() == View.GONE) {
                minitFunView.showFunView();
            } else {
                minitFunView.hideFunView();

                switchFragment(mFragmentMap.get(checkFragId).getFragment()); //切换FRAGMENT
            }
        }
    }
    RadioButton mAddFAB;
    RadioGroup mRadioGroup;
    Animation mInAnimation;
    Animation mOutAnimation;

    initMainFunView minitFunView;

    /**
     * 初始化AddFAB动画
     */
    public void initFABAnimation() {
        if (mInAnimation == null || mOutAnimation == null) {
            mInAnimation = AnimationUtils.loadAnimation(this, R.anim.rotation_lefttoright_hundredthirtyfivedegrees);//INit RotationAnim
            mOutAnimation = AnimationUtils.loadAnimation(this, R.anim.rotation_righttoleft_hundredthirtyfivedegrees);
        }
    }

    public class initMainFunView implements View.OnClickListener {
        LinearLayout mFunView;
        LinearLayout mFunRadioGroup;
        Button postact, creategroup, postreview, promise, joinparty;
        Button postPoll;

        Animation inView, outView;

        public initMainFunView() {
            mFunView = (LinearLayout) findViewById(R.id.mainfun_linearlayout);
            mFunView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    return true;
                }

            });

            inView = AnimationUtils.loadAnimation(MainActivity.this, R.anim.fromthebottom_in_anim);
            outView = AnimationUtils.loadAnimation(MainActivity.this, R.anim.fromthebottom_out_anim);
            mFunRadioGroup = (LinearLayout) mFunView.findViewById(R.id.mainfun_radiogroup);
            postact = (Button) mFunView.findViewById(R.id.mainfun_postact);
            creategroup = (Button) mFunView.findViewById(R.id.mainfun_creategroup);
            postreview = (Button) mFunView.findViewById(R.id.mainfun_postreview);
            promise = (Button) mFunView.findViewById(R.id.mainfun_promise);
            joinparty = (Button) mFunView.findViewById(R.id.mainfun_joinparty);
            postPoll = (Button) mFunView.findViewById(R.id.mainfun_postPoll);

            postact.setOnClickListener(this);
            creategroup.setOnClickListener(this);
            postreview.setOnClickListener(this);
            promise.setOnClickListener(this);
            joinparty.setOnClickListener(this);
            postPoll.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mainfun_postact:
                    MobclickAgent.onEvent(MainActivity.this, "click_public_04");
                    CircularAnimUtil.startActivity(MainActivity.this, PostActActivity.class, v, R.color.white);
                    break;
                case R.id.mainfun_creategroup:
                    MobclickAgent.onEvent(MainActivity.this, "click_public_09");
                    CircularAnimUtil.startActivity(MainActivity.this, CreateGroupActivity.class, v, R.color.white);
                    break;
                case R.id.mainfun_postreview:
                    String isParty = SPUtils.getString(DangJianApplication.getAPPContext(), "isParty");
                    //友盟统计发表评议积分模块使用
                    MobclickAgent.onEvent(MainActivity.this, "click_public_07");
                    if (!Verifier.isNull(isParty)) {
                        if ("0".equals(isParty)) {
                            CircularAnimUtil.startActivity(MainActivity.this, PostReviewActivity.class, v, R.color.white);
                        } else {
                            HiToast.showInfo(MainActivity.this.getResources().getString(R.string.cantPostReview));
                        }
                    } else {
                        HiToast.showInfo(MainActivity.this.getResources().getString(R.string.error_data));
                    }
                    break;
                case R.id.mainfun_promise:
                    MobclickAgent.onEvent(MainActivity.this, "click_public_06");
                    String isParty2 = SPUtils.getString(DangJianApplication.getAPPContext(), "isParty");
                    if (!Verifier.isNull(isParty2)) {
                        if ("0".equals(isParty2)) {
                            Intent intent = new Intent(MainActivity.this, PostPartyPromiseActivity.class);
                            startActivity(intent);
                        } else {
                            HiToast.showInfo(MainActivity.this.getResources().getString(R.string.remind_cantPostPromise));
                        }
                    } else {
                        HiToast.showInfo(MainActivity.this.getResources().getString(R.string.error_data));
                    }
                    break;
                case R.id.mainfun_joinparty:
                    MobclickAgent.onEvent(MainActivity.this, "click_public_05");
                    CircularAnimUtil.startActivity(MainActivity.this, JoinPartyActivity.class, v, R.color.white);
                    break;
                case R.id.mainfun_postPoll:
                    MobclickAgent.onEvent(MainActivity.this, "click_public_08");
                    Intent intent = new Intent(MainActivity.this, PostVoteActivity.class);
                    CircularAnimUtil.startActivity(MainActivity.this, intent, v, R.color.white);
                    break;
            }
        }

        /**
         * 显示操作菜单
         */
        public void showFunView() {
            KLog.d("showfunview");
            mFunView.setVisibility(View.VISIBLE);
            mFunRadioGroup.setVisibility(View.VISIBLE);
            mAddFAB.startAnimation(mInAnimation);
            mAddFAB.setBackground(ColorUtils.changeImageColor(MainActivity.this, R.mipmap.icon_more, R.color.main));
            mFunRadioGroup.startAnimation(inView);
            reSetStatusColor(R.color.main);
            getTitleBar().setVisibility(View.GONE);
        }

        /**
         * 隐藏操作菜单
         */
        public void hideFunView() {
            KLog.d("hidefunview");
            mFunRadioGroup.startAnimation(outView);
            mAddFAB.startAnimation(mOutAnimation);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFunView.setVisibility(View.GONE);
                    mFunRadioGroup.setVisibility(View.GONE);
                    getTitleBar().setVisibility(View.VISIBLE);
                    reSetStatusColor(R.color.main);
                    mAddFAB.setBackground(ColorUtils.changeImageColor(MainActivity.this, R.mipmap.icon_more, R.color.gray));
                }
            }, 500);
        }
    }


    /**
     * 监听手机按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//如果点击了手机上的BACK按钮
            KLog.d("KeyEvent.KEYCODE_BACK");
            if (minitFunView.mFunView.getVisibility() == View.VISIBLE) {//如果添加FRAGMENT界面弹出
                mAddFAB.callOnClick();
            } else {//添加弹出FRAGMENT界面没有弹出，直接销毁主界面//
                if (mIsExit) {//全局变量：判断退出标志
                    RetrofitUtils.getInstance().getDangJianService().LoginOut().enqueue(new CallBack<BaseBean>() {
                        @Override
                        protected void onSuccess(BaseBean response) {

                        }
                    });
                    finish();
                } else {
                    HiToast.showInfo("再按一次退出");
                    mIsExit = true;
                    new Handler().postDelayed(new Runnable() {//延迟2秒重置这个变量值
                        @Override
                        public void run() {
                            mIsExit = false;
                        }
                    }, 2000);
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        //当有退出时隐藏动画操作按钮……
        if (minitFunView.mFunView.getVisibility() == View.VISIBLE) {//如果添加FRAGMENT界面弹出
            minitFunView.hideFunView();
        }
    }

    @Override
    public boolean openSwipeBack() {
        return false;
    }

    /**
     * 登录
     */
    public void login() {
        Call<MobileLogin.ResultBean> call = RetrofitUtils.getInstance().getDangJianService().login(new MobileLogin(SPUtils.getString(MainActivity.this, "username"), RSAUtil.encrypt(SPUtils.getString(MainActivity.this, "password"))));
        call.enqueue(new CallBack<MobileLogin.ResultBean>() {
            @Override
            protected void onSuccess(MobileLogin.ResultBean response) {
                if ((response.getCode()).equals("10000") && !response.isBinding()) {
                    AlertDialog ad = new AlertDialog.Builder(MainActivity.this)
                            .setTitle("提示")
                            .setMessage("请完善你的联系方式")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // 转入绑定
                                    Intent intent = new Intent(MainActivity.this, BingPhoneOrEmailActivity.class);
                                    intent.putExtra("tag", 2);
                                    CircularAnimUtil.startActivity(MainActivity.this, intent, null, R.color.white);
                                    dialog.dismiss();

                                }
                            })
                            .setNegativeButton("否", null)
                            .create();
                    ad.show();
                }
            }
        });
    }
}

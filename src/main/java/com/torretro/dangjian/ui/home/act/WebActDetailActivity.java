/*
 * Shows one activity's H5 detail page in a WebView and surrounds it with a native action bar for
 * collecting, scoring, voting, sign-up, sharing, reviews and the group chat. The activity id
 * arrives in the launching intent, which also builds the page url; a Retrofit call then fills
 * actDetailBean, and most buttons wait for it to be non-null. Page script reaches native features
 * through the "mobile" bridge, and most bridge methods act only while currentPageUrl shares an
 * origin with one of the two H5 base urls. Link taps are probed with HEAD off the main thread
 * before loading, and full-screen video is hosted in a black holder added to the decor view.
 */
package com.torretro.dangjian.ui.home.act;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.Progress.SVProgressHUD;
import com.torretro.dangjian.Views.popupwinodw.EditTextPopupwindow;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.DangJianApplication;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.common.WechatShareUtil;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.act.ActDetailBean;
import com.torretro.dangjian.data.act.ActJoinResult;
import com.torretro.dangjian.data.act.ActivitySignUp;
import com.torretro.dangjian.data.act.CreatingGroupBeans;
import com.torretro.dangjian.data.act.CreatingGroupParms;
import com.torretro.dangjian.data.act.ShareToDynamic;
import com.torretro.dangjian.data.node.findmygroup.MyGroupResult;
import com.torretro.dangjian.data.node.groupchat.Invite;
import com.torretro.dangjian.data.node.groupchat.InviteResult;
import com.torretro.dangjian.ui.MainActivity;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.ui.publicui.QrCodeScanningActivity;
import com.torretro.dangjian.ui.review.VoteDetailActivity;
import com.torretro.dangjian.ui.user.card.UserCardActivity;
import com.torretro.dangjian.ui.user.chat.ChatRoomActivity;
import com.torretro.dangjian.utils.FileUtils;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.dangjian.utils.SPUtils;
import com.torretro.dangjian.utils.WebViewUtil;
import com.torretro.dangjian.utils.WriteResponseBodyToDisk;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class WebActDetailActivity extends BaseActivity {
    /**
     * The intent extra under this key must equal TAG_ACTIVITYSHOW for initView to read the id,
     * register the bridge, build the url and fetch the detail.
     */
    public static final String WebViewIntentTag = "WebViewIntentTag";
    public static final int TAG_ACTIVITYSHOW = 1;
    /**
     * Full-size parameters shared by the full-screen holder and the video view it hosts.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
    @Bind(R.id.web_webview_activity)
    WebView Webview;
    @Bind(R.id.webview_scrollToView_activity)
    View scrollToView;
    @Bind(R.id.webview_rootview_id)
    LinearLayout rootview;
    @Bind(R.id.sign_up_activity)
    LinearLayout sign_up_activity;
    @Bind(R.id.ly_activity_show)
    LinearLayout ly_activity_show;
    @Bind(R.id.share_web)
    LinearLayout share_web;
    @Bind(R.id.ly_Collection)
    LinearLayout ly_Collection;
    @Bind(R.id.ly_score_web)
    LinearLayout ly_score_web;
    @Bind(R.id.ly_vote_web)
    LinearLayout ly_vote_web;
    @Bind(R.id.ly_Group_Chat)
    LinearLayout ly_Group_Chat;
    @Bind(R.id.tv_Collection)
    TextView tv_Collection;
    @Bind(R.id.tv_sign_up)
    TextView tv_sign_up;
    @Bind(R.id.img_Collection)
    ImageView img_Collection;
    /**
     * Filled only by findMyGroup; isjoinchat loops over it to decide between opening the chat and
     * sending an invite.
     */
    List<MyGroupResult> myGroupResults;
    EditTextPopupwindow editTextPopupwindow;
    /**
     * The Call objects are kept in fields, and GetActivityDetail is reassigned by both
     * getActDetail and onUpActJoinUser.
     */
    Call<BaseBean> ActPostToDynamic;
    Call<ActDetailBean> GetActivityDetail;
    /**
     * Stays empty unless the intent carries the activity-show tag, and is loaded into the WebView
     * as it is either way.
     */
    private String url = "";
    /**
     * These three are filled by setDetailData from the loaded detail: the first image is the
     * cover, and the live broadcast supplies the other two. The shares and the living bridge read
     * them.
     */
    private String topImgUrl;
    private String livingId;
    private String baseUrl;
    private int actId;
    private String title;
    private ActEnterNameDialog dialog;
    /**
     * Null until the first detail response arrives; onUpActJoinUser later swaps in a fresh copy
     * without redrawing the bar.
     */
    ActDetailBean actDetailBean = null;
    private SVProgressHUD mSVProgressHUD;
    private String groupChatId;
    private String type;
    /**
     * Written on the UI thread in onPageStarted but read by bridge methods, which WebView calls on
     * its own background thread, hence volatile.
     */
    private volatile String currentPageUrl;

    public void findMyGroup() {
        // A null response keeps the previous list, and the load animation stops on both success
        // and failure.
        RetrofitUtils.getInstance().getNodeService().FindMyGroup().enqueue(new CallBack<List<MyGroupResult>>() {
            @Override
            protected void onSuccess(List<MyGroupResult> response) {
                if (response != null) {
                    myGroupResults = response;
                }
                stopLoadAnim();
            }

            @Override
            protected void onFail(String error) {
                super.onFail(error);
                stopLoadAnim();
            }
        });
    }

    /**
     * 获取群聊id
     */
    public void getGroupChatId() {
        // actId is turned into a long by string concatenation before being parsed, and the stored
        // password goes into the request.
        RetrofitUtils.getInstance().getDangJianService().creatingGroup(
                new CreatingGroupParms(Long.parseLong("" + actId), SPUtils.getString(this, "password")))
                .enqueue(new CallBack<CreatingGroupBeans>() {
                    @Override
                    protected void onSuccess(CreatingGroupBeans response) {
                        // Only code "10000" stores the chat id. A non-empty id runs isjoinchat
                        // right away, and the rename that follows calls isjoinchat again once it
                        // succeeds.
                        if ("10000".equals(response.getCode())) {
                            groupChatId = response.getGroupChatId();
                            if (!Verifier.isNull(groupChatId)) {
                                isjoinchat(null);
                            }
                            ReNameGroup(groupChatId);
                        } else {
                            HiToast.showErroe("错误代码:" + response.getCode());
                        }
                    }
                });
    }

    /**
     * 重命名群
     *
     * @param groupChatId
     */
    public void ReNameGroup(String groupChatId) {
        // Reads actDetailBean directly, so the detail must be loaded first; the rename request is
        // skipped when Verifier.isNull reports the title.
        if (!Verifier.isNull(actDetailBean.getTitleName())) {
            RetrofitUtils.getInstance().getNodeService().RenameGroup(groupChatId, actDetailBean.getTitleName()).enqueue(new CallBack<BaseBean>() {
                @Override
                protected void onSuccess(BaseBean response) {
                    isjoinchat(null);
                }
            });
        }
    }

    /**
     * 监测是否已加入群聊, 未加入->加入，加入了跳转
     */
    public void isjoinchat(View v) {
        // Linear search by group id against groupChatId, passed through Verifier.existence. The
        // first match opens the existing chat; with no match the user is invited. myGroupResults
        // must already be filled by findMyGroup.
        for (MyGroupResult b : myGroupResults) {
            //判断当被邀请人已经在群里面时，不重复加群
            if (b.get_id().equals(Verifier.existence(groupChatId))) {
                joinchat(b, v);
                return;
            }
        }
        //加群
        addGroupChat(v);

    }

    /**
     * 把参与该活动用户加入到该活动群聊中
     */
    public void addGroupChat(View v) {
        List<Invite.MembersBean> membersBeen = new ArrayList<Invite.MembersBean>();
        Invite.MembersBean membersBean = new Invite.MembersBean();
        membersBean.setType("U");
        // The member is the current user, type "U", with a refId parsed from the stored user_id; a
        // non-numeric id makes Integer.parseInt throw before any request is sent.
        membersBean.setRefId(Integer.parseInt(SPUtils.getString(this, "user_id")));
        membersBeen.add(membersBean);
        RetrofitUtils.getInstance().getNodeService().Invite(new Invite(groupChatId, membersBeen)).enqueue(new CallBack<InviteResult>() {
            @Override
            protected void onSuccess(InviteResult response) {
                // On success the invite response itself becomes the chat bean, sent with the same
                // extras joinchat uses.
                Intent intent = new Intent(WebActDetailActivity.this, ChatRoomActivity.class);
                intent.putExtra("10000", 1003);
                intent.putExtra("bean", response);
                CircularAnimUtil.startActivity(WebActDetailActivity.this, intent, v, R.color.white);
            }
        });
    }

    /**
     * 已加入,直接跳转
     *
     * @param v
     */
    public void joinchat(MyGroupResult bean, View v) {
        // Builds locally the same InviteResult shape an invite would return, so ChatRoomActivity
        // gets identical extras whichever path opened it.
        InviteResult inviteResult = new InviteResult();
        inviteResult.set_id(bean.get_id());
        inviteResult.setIsDiscussion(true);
        inviteResult.setName(bean.getName());
        inviteResult.setFounder(bean.getFounder());
        Intent intent = new Intent(WebActDetailActivity.this, ChatRoomActivity.class);
        intent.putExtra("10000", 1003);
        intent.putExtra("bean", inviteResult);
        CircularAnimUtil.startActivity(WebActDetailActivity.this, intent, v, R.color.white);
    }

    @OnClick({R.id.ly_Collection, R.id.ly_score_web, R.id.ly_vote_web, R.id.ly_Group_Chat, R.id.sign_up_activity,
            R.id.ly_activity_show, R.id.share_web})
    public void onChick(View v) {
        // One handler serves all bar buttons, told apart by view id.
        switch (v.getId()) {
            case R.id.ly_Collection:
                MobclickAgent.onEvent(this, "click_activity_07");
                // Without the detail there is no id to send, so the tap only shows a wait message.
                if (actDetailBean == null) {
                    HiToast.showInfo("等待数据加载...");
                    break;
                }
                // The server toggles the favourite state, and the page is told to refresh through
                // initActivity().
                RetrofitUtils.getInstance().getDangJianService().ActivityCollectSaveOrDelete(actDetailBean.getId()).enqueue(new CallBack<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean responsebean) {
                        if (responsebean.getCode().equals("10000")) {
                            Webview.loadUrl("javascript:initActivity()");
                            // The current label chooses the direction of the flip, with the
                            // filled-48 icon for collected and filled-40 otherwise; a label
                            // matching neither text is left as it is.
                            if (tv_Collection.getText().equals("收藏")) {
                                img_Collection.setImageResource(R.mipmap.icons8_star_filled_48);
                                tv_Collection.setText("已收藏");
                            } else if (tv_Collection.getText().equals("已收藏")) {
                                img_Collection.setImageResource(R.mipmap.icons8_star_filled_40);
                                tv_Collection.setText("收藏");
                            }
                        }
                    }
                });
                break;
            case R.id.ly_Group_Chat:
                // Hands the activity id, sign-up flag, chat id and title from the loaded detail to
                // the member list screen.
                Intent intent4 = new Intent(this, AllUserActivity.class);
                intent4.putExtra("actId", actDetailBean.getId());
                intent4.putExtra("isSignUp", actDetailBean.getIsSignUp());
                intent4.putExtra("groupChatId", actDetailBean.getGroupChatId());
                intent4.putExtra("titleName", actDetailBean.getTitleName());
                CircularAnimUtil.startActivity(WebActDetailActivity.this, intent4, v, R.color.white);
                break;
            case R.id.ly_activity_show:
                Intent intent1 = new Intent(this, ActReviewActivity.class);
                intent1.putExtra("id", actId);
                // Request code 0 makes onActivityResult re-run the page's initActivityShow and
                // initActivity scripts on return.
                startActivityForResult(intent1, 0);
                break;
            case R.id.ly_score_web:
                MobclickAgent.onEvent(this, "click_activity_09");
                if (actDetailBean == null) {
                    HiToast.showInfo("等待数据加载...");
                } else {
                    // getHavingGrade is a Boolean, so null is treated the same as false.
                    if (actDetailBean.getHavingGrade() != null && actDetailBean.getHavingGrade()) {
                        Intent intent2 = new Intent(this, ActScoreActivity.class);
                        intent2.putExtra("bean", actDetailBean);
                        // Request code 1 gets no handling in onActivityResult.
                        startActivityForResult(intent2, 1);
                    } else {
                        HiToast.showInfo("当前活动无评分...");
                    }
                }
                break;
            case R.id.ly_vote_web:
                if (actDetailBean == null) {
                    HiToast.showInfo("等待数据加载...");
                } else {
                    if (actDetailBean.getHavingVote() != null && actDetailBean.getHavingVote()) {
                        Intent intent2 = new Intent(this, VoteDetailActivity.class);
                        intent2.putExtra("type", 102);
                        intent2.putExtra("id", actId);
                        startActivity(intent2);
                    } else {
                        HiToast.showInfo("当前活动无投票...");
                    }
                }
                break;
            case R.id.share_web:
                // The popup is shown first, then all three share items in contentView get fresh
                // listeners on each tap, replacing those from earlier taps.
                openPopWindow(v);
                share_web.setBackgroundColor(getResources().getColor(R.color.gray_dcdcdc));
                LinearLayout share_watach = (LinearLayout) contentView.findViewById(R.id.ly_share_wexing);
                LinearLayout share_activty = (LinearLayout) contentView.findViewById(R.id.ly_Group_Chat);
                LinearLayout share_friend = (LinearLayout) contentView.findViewById(R.id.ly_friend_wx);
                share_activty.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(WebActDetailActivity.this, "click_activity_08");
                        // Opens the text popup; the text entered there is posted by the callback
                        // set in initView.
                        editTextPopupwindow.showPopupWindow();
                        // Each item closes the popup and resets the share button background
                        // itself; the dismiss listener from initView does the same for other
                        // dismissals.
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            share_web.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                    }
                });
                // 分享微信聊天
                share_watach.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareWechat();
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            share_web.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                    }
                });
                // 分享微信朋友圈
                share_friend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareWechatMom();
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            share_web.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                    }
                });
                break;
            case R.id.sign_up_activity:
                MobclickAgent.onEvent(this, "click_activity_06");
                // The dialog is pre-filled with the stored name and phone; its callback, set in
                // initView, performs the sign-up.
                dialog.show();
                dialog.setdata(SPUtils.getString(this, "truename"), SPUtils.getLong(this, "phone"));
                break;
        }
    }


    /**
     * The thumbnail is the cover, topImgUrl; with no image the share goes without one. The last
     * argument, 0 here and 1 in ShareWechatMom, is the only difference between the two share
     * methods.
     */
    private void ShareWechat() {
        DangJianApplication application = (DangJianApplication) getApplication();
        // The shared link is the H5 activity base plus weChatShare with the activity id, the
        // current user id and source=wechat; the title and address come from actDetailBean.
        String url = RetrofitUtils.getInstance().getH5BaseActicityURL() + "weChatShare?activityId=" + actId + "&userId=" + SPUtils.getString(this, "user_id") + "&source=wechat";
        WechatShareUtil.shareWechat(application.api, actDetailBean.getTitleName(), actDetailBean.getAddress(), url
                , topImgUrl, 0);
    }

    private void ShareWechatMom() {
        DangJianApplication application = (DangJianApplication) getApplication();
        String url = RetrofitUtils.getInstance().getH5BaseActicityURL() + "weChatShare?activityId=" + actId + "&userId=" + SPUtils.getString(this, "user_id") + "&source=wechat";
        WechatShareUtil.shareWechat(application.api, actDetailBean.getTitleName(), actDetailBean.getAddress(), url
                , topImgUrl, 1);
    }

    /**
     * Both are created in initView; the share case of onChick reads the items out of contentView.
     */
    private View contentView;
    private PopupWindow popupWindow;

    @Override
    protected void initData() {
        // The HUD must exist before startLoadAnim, and editTextPopupwindow before initView sets
        // its callback, so this has to run first.
        mSVProgressHUD = new SVProgressHUD(this);
        startLoadAnim();
        editTextPopupwindow = new EditTextPopupwindow(this);
    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        reSetStatusColor(R.color.main);
        getTitleBar().setTitleBarBackgroundColor(R.color.main);
        // Back in the title bar navigates to MainActivity through go, while the hardware back key
        // is handled in onKeyUp.
        getTitleBar().setLeftImageView(R.mipmap.icon_head_back, v -> go(MainActivity.class));
        getTitleBar().setRightImageView(R.mipmap.icon_scan2, v -> {
            MobclickAgent.onEvent(WebActDetailActivity.this, "click_activity_10");
            Intent intent = new Intent(WebActDetailActivity.this, QrCodeScanningActivity.class);
            intent.putExtra("name", "扫描");
            CircularAnimUtil.startActivity(WebActDetailActivity.this, intent, v, R.color.white);
        });
        loadContentView(R.layout.activity_detail);
    }

    @Override
    protected void initView() {
        WebViewUtil.initWebView(Webview, true);
        // Before API 19 images start switched off, and shouldOverrideUrlLoading turns them on at
        // the first intercepted link.
        if (Build.VERSION.SDK_INT >= 19) {
            Webview.getSettings().setLoadsImagesAutomatically(true);
        } else {
            Webview.getSettings().setLoadsImagesAutomatically(false);
        }
        WebChromeClient wvcc = new WebChromeClient();
        Webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        Webview.setWebChromeClient(wvcc);
        WebSettings settings = Webview.getSettings();
        settings.setJavaScriptEnabled(true);// 支持js
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);


        // With an available network pages load normally; with none, or no active network at all,
        // WebView uses only its cache, so a previously seen page can still render offline.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }

        // The client below is the one that stays in place, so progress, video and full-screen
        // callbacks come from it.
        Webview.setWebViewClient(mWebViewClient);
        Webview.setWebChromeClient(new WebChromeClient() {

            public void onProgressChanged(WebView view, int newProgress) {
                KLog.d("webview progress=" + newProgress);
                // Ends the animation started in initData once the page reports full progress.
                if (newProgress >= 100) {
                    stopLoadAnim();
                }

            }

            // An empty full-size frame stands in as the video loading view.
            public View getVideoLoadingProgressView() {
                FrameLayout frameLayout = new FrameLayout(WebActDetailActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            // Entering and leaving full screen each flip the requested orientation, so a video
            // opened in portrait plays in landscape and returns to portrait.
            public void onShowCustomView(View view, CustomViewCallback callback) {
                fullScreen();
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                fullScreen();
                hideCustomView();
            }

        });
        editTextPopupwindow.setCallback(new EditTextPopupwindow.CallBack() {
            @Override
            public void workcontent(String content) {
                // Posts the entered text with the activity id; only code "10000" leads to the
                // "1000" event and the success toast.
                ActPostToDynamic = RetrofitUtils.getInstance().getDangJianService().ShareToDynamic(
                        new ShareToDynamic(content, actId));
                ActPostToDynamic.enqueue(new CallBack<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        if (Verifier.existence(response.getCode()).equals("10000")) {
                            EventBus.getDefault().post("1000");
                            HiToast.showSuccess("分享成功");
                        }
                    }
                });
            }
        });

        dialog = new ActEnterNameDialog(this);
        // The id is read from actDetailBean when the dialog is submitted, not when the dialog is
        // built.
        dialog.setCallback((name, phone) -> activitySingup(Verifier.existence(actDetailBean.getId()), name, phone));

        type = getIntent().getStringExtra("type");
        if (getIntent().getIntExtra(WebViewIntentTag, 0) == TAG_ACTIVITYSHOW && null != getIntent()) {
            // The intent title fills the title bar until setDetailData replaces it with the
            // fetched one.
            getTitleBar().setCenterNormalTextView(getIntent().getStringExtra("title")).setSelected(true);
            actId = getIntent().getIntExtra("id", 0);
            // The bridge is registered only in this branch, so pages loaded without the tag cannot
            // reach it.
            Webview.addJavascriptInterface(new WebActDetailActivity.H5Interface(), "mobile");
            // For actId 12 and user id 34 this gives the H5 activity base followed by
            // "?activityId=12&userId=34".
            url = RetrofitUtils.getInstance().getH5BaseActicityURL() + "?activityId=" + actId + "&userId=" + SPUtils.getString(this, "user_id");
            getActDetail(actId);
        }
        Log.d("WebActDetailActivity", "url = " + url);

        Webview.loadUrl(url);

        // 分享布局
        contentView = LayoutInflater.from(this).inflate(R.layout.popu_share_layout, null);
        // Full width and content height; focusable with a background drawable set, so touches
        // outside and the back key dismiss it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Covers every dismissal, including outside touches that the item listeners never see.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                share_web.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
    }

    /**
     * Methods called by page script under the name "mobile". Most of them do nothing, or return
     * null, unless the page that last started loading shares an origin with an H5 base url.
     */
    class H5Interface {

        @JavascriptInterface
        public void openUrlByBrowser(String url) {
            Log.d("WebView", "openUrlByBrowser:" + url);
            if (!isH5Page(currentPageUrl)) {
                return;
            }
            Intent intent = new Intent();
            // Hands the page's url to whichever app handles ACTION_VIEW for it.
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }

        @JavascriptInterface
        public void CallPhone(String phoneNumber) {
            if (!isH5Page(currentPageUrl)) {
                return;
            }
            // ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
            Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            startActivity(call);
        }

        @JavascriptInterface
        public String forUserid() {
            if (!isH5Page(currentPageUrl)) {
                return null;
            }
            // The stored user id is returned to the script, or null when the page fails the origin
            // check.
            String user_id = SPUtils.getString(WebActDetailActivity.this, "user_id");
            return user_id;
        }

        @JavascriptInterface
        public void UserCard() {
            if (!isH5Page(currentPageUrl)) {
                return;
            }
            Intent intent = new Intent(WebActDetailActivity.this, UserCardActivity.class);
            // With no argument the card shown is that of the detail's creator, so actDetailBean
            // must be loaded.
            intent.putExtra("ID", "" + actDetailBean.getCreateBy());
            intent.putExtra("CARD_TAG", 931101);
            startActivity(intent);
        }

        @JavascriptInterface
        public void UserCard(String id) {
            if (!isH5Page(currentPageUrl)) {
                return;
            }
            Intent intent = new Intent(WebActDetailActivity.this, UserCardActivity.class);
            intent.putExtra("ID", "" + id);
            intent.putExtra("CARD_TAG", 931101);
            startActivity(intent);
        }

        @JavascriptInterface
        public void living(boolean isShow) {
            if (!isH5Page(currentPageUrl)) {
                return;
            }
            // Both branches open the live screen with title, living id and base url from
            // setDetailData; only the shown case also passes the cover image.
            if (isShow) {
                Intent intent = new Intent(WebActDetailActivity.this, LivingWebViewActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("livingId", livingId);
                intent.putExtra("isShow", true);
                intent.putExtra("topimgurl", topImgUrl);
                intent.putExtra("baseUrl", baseUrl);
                CircularAnimUtil.startActivity(WebActDetailActivity.this, intent, null, R.color.white);
            } else {
                Intent intent = new Intent(WebActDetailActivity.this, LivingWebViewActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("livingId", livingId);
                intent.putExtra("isShow", false);
                intent.putExtra("baseUrl", baseUrl);
                CircularAnimUtil.startActivity(WebActDetailActivity.this, intent, null, R.color.white);
            }
        }

        @JavascriptInterface
        public void saveImage(String url) {
            if (!isH5Page(currentPageUrl)) {
                return;
            }
            // The download runs through Retrofit with the url as given by the page.
            downLoadImage(url);
        }
    }

    /**
     * Accepts the page when it shares an origin with either H5 base; a null page url, before any
     * page has started, is rejected.
     */
    private boolean isH5Page(String pageUrl) {
        if (pageUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        return sameOrigin(page, RetrofitUtils.getInstance().getH5BaseUrl())
                || sameOrigin(page, RetrofitUtils.getInstance().getH5BaseActicityURL());
    }

    /**
     * Scheme and host match ignoring case, while ports must be equal. A page with an explicit port
     * 443 does not match a base with none, because getPort returns -1 for the base.
     */
    private boolean sameOrigin(Uri page, String base) {
        if (base == null) {
            return false;
        }
        Uri baseUri = Uri.parse(base);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(baseUri.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(baseUri.getHost())
                && page.getPort() == baseUri.getPort();
    }

    public void getActDetail(int id) {
        // A null body is ignored, leaving the bar as it was.
        GetActivityDetail = RetrofitUtils.getInstance().getDangJianService().GetActivityDetail(Verifier
                .existence(id));
        GetActivityDetail.enqueue(new CallBack<ActDetailBean>() {
            @Override
            protected void onSuccess(ActDetailBean response) {
                if (response != null) {
                    setDetailData(response);
                }
            }
        });
    }

    private WebViewClient mWebViewClient = new WebViewClient() {

        // The "outActivity" link closes this screen. Any other link is first probed with HEAD off
        // the main thread, and a failed probe stops loading and shows the error dialog. Returning
        // true keeps WebView from loading the url itself.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            KLog.d("url===" + url);
            // Turns images on for devices that started with them off in initView.
            if (!Webview.getSettings().getLoadsImagesAutomatically()) {
                Webview.getSettings().setLoadsImagesAutomatically(true);
            }
            // Only an exact match with the H5 base plus "outActivity" closes the screen.
            if (url.equals(RetrofitUtils.getInstance().getH5BaseUrl() + "outActivity")) {
                finish();
            } else {
                // The HEAD probe is network I/O, which Android forbids on the main thread;
                // view.post brings the result back to the UI thread before the WebView is touched.
                new Thread(() -> {
                    boolean valid = validStatusCode(url);// 先判断链接是否可用
                    view.post(() -> {
                        if (!valid) {
                            view.stopLoading();
                            stopLoadAnim();
                            errordialog();
                        } else {
                            view.loadUrl(url);
                        }
                    });
                }).start();
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recorded before calling super, so bridge calls from the new page are checked against
            // it.
            currentPageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };

    private boolean validStatusCode(String url) {
        HttpURLConnection con = null;
        try {
            // setFollowRedirects is static and applies to every HttpURLConnection in the process,
            // so a redirect such as 302 comes back as a code here and counts as valid.
            HttpURLConnection.setFollowRedirects(false);
            URL validatedURL = new URL(url);
            con = (HttpURLConnection) validatedURL.openConnection();
            con.setRequestMethod("HEAD");
            int code = con.getResponseCode();
            // Only 404, 405 and 504 reject a link, so a 500 still loads, and a server that refuses
            // HEAD with 405 is treated as broken. Any exception, such as a url with no URL
            // handler, also returns false.
            if (code == 404 || code == 405 || code == 504) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            return false;
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
    }

    public void errordialog() {
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setMessage("网络错误");
        // The button closes the screen as well as the dialog; dismissing the dialog any other way
        // leaves the screen open.
        ab.setPositiveButton("确定", (dialog, which) -> {
            dialog.dismiss();
            finish();
        });
        ab.create().show();
        return;
    }

    /**
     * A non-null customView means full-screen video is showing; onKeyUp and hideCustomView depend
     * on this.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * 视频播放全屏
     **/
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // A second request while a video is already full screen is turned down by telling its
        // callback the view is hidden.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        Window window = getWindow();
        window.getDecorView();
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();

        // 全屏
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decorView.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    /**
     * A black backdrop that consumes every touch, so nothing under the video reacts while it
     * plays.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    /**
     * 隐藏视频全屏
     */
    private void hideCustomView() {
        // Undoes showCustomView in reverse: status bar back, holder removed, fields cleared, and
        // only then WebView notified through the stored callback.
        if (customView == null) {
            return;
        }

        setStatusBarVisibility(true);
        Window window = getWindow();
        FrameLayout decorView = (FrameLayout) window.getDecorView();
        decorView.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        Webview.setVisibility(View.VISIBLE);
    }

    private void setStatusBarVisibility(boolean visible) {
        // FLAG_FULLSCREEN is the mask, so passing 0 clears it and passing the flag sets it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first leaves full-screen video, then walks WebView history, and only then
                // closes; the key is consumed in all three cases.
                if (customView != null) {// 退出视频全屏播放
                    hideCustomView();
                } else if (Webview.canGoBack()) {
                    Webview.goBack();
                } else {
                    finish();
                }
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void fullScreen() {
        // Requests the opposite of the current orientation, so each call toggles it.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Webview != null) {
            Webview.onResume();
        }
        Log.i("destroy", "3");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("destroy", "2");
    }

    @Override
    protected void onDestroy() {
        Log.i("destroy", "1");
        super.onDestroy();
    }

    public void setDetailData(ActDetailBean response) {
        // The title and the bean are stored before any view is touched, so later taps see the new
        // detail.
        title = response.getTitleName();
        actDetailBean = response;
        if (null != response.getLiveBroadcast()) {
            livingId = response.getLiveBroadcast().getUrl();
            baseUrl = response.getLiveBroadcast().getBaseUrl();
        }
        // Only the first image's mobile url is kept as the cover; with no images the cover stays
        // as it was.
        if (null != response.getImageList() && response.getImageList().size() > 0) {
            topImgUrl = response.getImageList().get(0).getMobileUrl();
        }
        getTitleBar().setCenterNormalTextView(title).setSelected(true);
        // 判断活动的活动状态
        if (Verifier.existence(response.getActivityState()) == 1) {
            // 报名阶段 可以点击报名
            ly_Group_Chat.setVisibility(View.GONE);
            sign_up_activity.setClickable(true);
        } else if (Verifier.existence(response.getActivityState()) == 2) {
            // States 2 and 3 give the same result; state 4 also hides the button, and any other
            // value leaves the sign-up area untouched.
            tv_sign_up.setText("已报名");
            sign_up_activity.setClickable(false);
        } else if (Verifier.existence(response.getActivityState()) == 3) {
            tv_sign_up.setText("已报名");
            sign_up_activity.setClickable(false);
        } else if (Verifier.existence(response.getActivityState()) == 4) {
            tv_sign_up.setText("已报名");
            sign_up_activity.setVisibility(View.GONE);
            sign_up_activity.setClickable(false);
        }

        // Only 1 counts as collected, so 0 or a missing value shows the uncollected label and the
        // filled-40 icon.
        tv_Collection.setText(Verifier.existence(response.getIsCollection()) == 1 ? "已收藏" : "收藏");
        img_Collection.setImageResource(Verifier.existence(response.getIsCollection()) == 1 ? R.mipmap
                .icons8_star_filled_48 : R.mipmap.icons8_star_filled_40);
        // A null flag hides its item, as it counts as "no vote" or "no grade" on a tap.
        ly_vote_web.setVisibility(Boolean.TRUE.equals(response.getHavingVote()) ? View.VISIBLE : View.GONE);
        ly_score_web.setVisibility(Boolean.TRUE.equals(response.getHavingGrade()) ? View.VISIBLE : View.GONE);
        // Keeps the chat id in step with the detail for later chat and invite calls.
        groupChatId = actDetailBean.getGroupChatId();
    }

    public void activitySingup(int id, String name, String phone) {
        showProgress(mSVProgressHUD, "请稍等...");
        RetrofitUtils.getInstance().getDangJianService().ActivitySignUp(new ActivitySignUp(id, name, phone))
                .enqueue(new CallBack<ActJoinResult>() {
                    @Override
                    protected void onSuccess(ActJoinResult response) {
                        // Refreshes the stored detail in the background while the bar is updated
                        // here.
                        onUpActJoinUser(id);
                        // beginTime is compared with currentTimeMillis, so it must be in epoch
                        // milliseconds. For a start 10 seconds away the difference is 10000, above
                        // 0, and the wait message is shown; otherwise the plain success message is
                        // shown.
                        if (Verifier.existence(actDetailBean.getBeginTime()) - System.currentTimeMillis() > 0) {
                            tv_sign_up.setText("已报名");
                            sign_up_activity.setClickable(false);
                            showSuccessWithStatus(mSVProgressHUD, "报名成功,请等待活动开始。");
                        } else {
                            tv_sign_up.setText("已报名");
                            sign_up_activity.setClickable(false);
                            showSuccessWithStatus(mSVProgressHUD, "报名成功");
                        }

                        // Uses the chat id from the sign-up response; an empty id skips the invite
                        // and the group chat entry is still shown.
                        addGroupChat(Verifier.existence(response.getGroupChatId()));
                        ly_Group_Chat.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post("11000");
                    }

                    @Override
                    protected void onFail(String error) {
                        super.onFail(error);
                        // On failure only the HUD is removed; the button stays clickable so the
                        // user can try again.
                        mSVProgressHUD.dismiss();
                    }
                });
    }

    /**
     * 活动报名未报名,刷新活动详细
     */
    public void onUpActJoinUser(int id) {

        // Only the stored bean is replaced, without calling setDetailData, so labels and
        // visibility stay as they are.
        GetActivityDetail = RetrofitUtils.getInstance().getDangJianService().GetActivityDetail(id);
        GetActivityDetail.enqueue(new CallBack<ActDetailBean>() {
            @Override
            protected void onSuccess(ActDetailBean response) {
                if (response != null) {
                    actDetailBean = response;
                }
            }
        });
    }


    /**
     * The invite goes to the group chat id given, and both success and failure are silent.
     */
    public void addGroupChat(String id) {
        // With an empty or null id no invite is sent.
        if (Verifier.isNull(id)) {
            return;
        }
        List<Invite.MembersBean> membersBeen = new ArrayList<>();
        Invite.MembersBean membersBean = new Invite.MembersBean();
        membersBean.setType("U");
        // The stored user id must be numeric, as in addGroupChat(View).
        membersBean.setRefId(Integer.parseInt(SPUtils.getString(this, "user_id")));
        membersBeen.add(membersBean);
        RetrofitUtils.getInstance().getNodeService().Invite(new Invite(id, membersBeen)).enqueue(new CallBack<InviteResult>() {
            @Override
            protected void onSuccess(InviteResult response) {
            }

            @Override
            protected void onFail(String error) {
            }
        });
    }

    // 弹出分享的popupwindow
    public void openPopWindow(View v) {
        // Anchored to the bottom of the window and lifted by the height of the collect item.
        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, ly_Collection.getHeight());

    }

    /**
     * 图片下载
     *
     * @param url
     */
    private void downLoadImage(String url) {
        RetrofitUtils.getInstance().getDangJianService().downloadFileWithDynamicUrlSync(url)
                .enqueue(new CallBack<ResponseBody>() {
                    @Override
                    protected void onSuccess(ResponseBody response) {
                        // The file name is the current millisecond time with .jpg, so each save
                        // gets its own name in the image folder.
                        String path = FileUtils.getImgPath() + System.currentTimeMillis() + ".jpg";
                        WriteResponseBodyToDisk.writeResponseBodyToDisk(response, path);
                        HiToast.showInfo("保存图片成功");
                        // The media-scan broadcast tells the system about the new file so it can
                        // appear in the gallery.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(new File(path));
                        intent.setData(uri);
                        WebActDetailActivity.this.sendBroadcast(intent);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 0, the review screen, refreshes the page, whatever its result code; the
        // score screen's request 1 is ignored.
        boolean isScanResult = 0 == requestCode;
        isScanResult &= requestCode == 0;
        if (isScanResult) {
            // Both page scripts re-run so the review section and the activity data are reloaded.
            Webview.loadUrl("javascript:initActivityShow()");
            Webview.loadUrl("javascript:initActivity()");
        }
    }

}

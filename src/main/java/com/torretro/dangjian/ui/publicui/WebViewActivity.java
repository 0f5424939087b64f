/*
 * Shows an H5 page in a WebView, choosing the page from an int tag passed in the launching Intent,
 * and adds native behaviour around it. initView sets up the WebView, builds the URL for the tag
 * and loads it. It also prepares a share popup, and for some tags a favourite toggle and a
 * JavaScript bridge named "mobile". Each link the page follows is first checked with a HEAD
 * request on a background thread, then loaded or replaced by an error dialog. Fullscreen video,
 * back-key handling and the WebView lifecycle are managed through the shared fields customView,
 * type and url.
 */
package com.torretro.dangjian.ui.publicui;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebChromeClient.CustomViewCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.Bind;

import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.popupwinodw.EditTextPopupwindow;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.DangJianApplication;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.common.WechatShareUtil;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.Learn.Learn;
import com.torretro.dangjian.data.review.result.UnFinishedReviewListBean;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.ui.user.card.GroupCardActivity;
import com.torretro.dangjian.ui.user.card.UserCardActivity;
import com.torretro.dangjian.utils.SPUtils;
import com.torretro.dangjian.utils.WebViewUtil;
import com.torretro.zlibrary.utils.Verifier;

import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

public class WebViewActivity extends BaseActivity {
    public static final String WebViewIntentTitle = "title";
    public static final String WebViewIntentBean = "bean";
    public static final String WebViewIntentId = "id";
    /**
     * The Intent extra under this key selects one of the TAG_ constants below; a missing extra
     * reads as 0, which matches no case.
     */
    public static final String WebViewIntentTag = "WebViewIntentTag";
    public static final String WebViewIntentType = "type";
    public static final int TAG_LEARN = 1;//学习详情
    public static final int TAG_FEEDBACK = 2;//回馈详情
    public static final int TAG_USERREVIEW = 3;//个人评议
    public static final int TAG_GROUPREVIEW = 4;//党支部评议
    public static final int TAG_USERREWARDS = 5;//个人奖励
    public static final int TAG_REMIDE = 6;//提醒

    public static final String WebViewIntentImageUrl = "imageUrl";
    public static final String WebViewIntentContent = "content";
    public static final String URL_TARGET = "url_target";
    @Bind(R.id.web_webview)
    WebView Webview;
    @Bind(R.id.web_webview_share)
    TextView shareTextView;
    /**
     * Path fragments appended to the H5 base URL; learn expects the material id to follow
     * directly.
     */
    private String learn = "detail.html?id=";
    private String Feedback = "quality.html";
    private String user = "qualityFeedback.html?assessed=";
    /**
     * Address of the current page: set per tag in initView or by the radio listener, then passed
     * to loadUrl.
     */
    private String url = "";
    /**
     * A single match-parent params instance, used both for the video view inside the holder and
     * for the holder inside the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT);
    /**
     * Non-null only while a fullscreen video view is attached; showCustomView, hideCustomView and
     * the back key all branch on it.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private CustomViewCallback customViewCallback;

    private int id;
    /**
     * Mirrors the server's favourite state for the current material: read in getLearnDetail and
     * flipped after each successful toggle request.
     */
    private boolean isCollection;
    @Bind(R.id.webview_scrollToView)
    View scrollToView;
    @Bind(R.id.webview_rootview)
    LinearLayout rootview;
    @Bind(R.id.webview_radiogroup)
    RadioGroup radiogroup;
    EditTextPopupwindow editTextPopupwindow;
    private PopupWindow popupWindow;
    private View contentView;
    /**
     * Stays 0 until a group-review tab is picked, which sets it to 1; onKeyUp then finishes
     * instead of navigating back in history.
     */
    private int type = 0;

    @Override
    protected void initData() {

        // The animation started here is stopped by onProgressChanged once progress reaches 100.
        startLoadAnim();
        editTextPopupwindow = new EditTextPopupwindow(WebViewActivity.this);

    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        // Registers the activity with the shared container before the layout is loaded.
        AtyContainer.getInstance().addActivity(this);
        if (Build.VERSION.SDK_INT > 9) {
            // permitAll turns off every StrictMode thread-policy check for the calling thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        loadContentView(R.layout.activity_web_view);
    }

    /**
     * Picks the filled or empty icon from the flag. Both branches attach a new clickcollection, so
     * the title bar always ends up with a working toggle.
     */
    public void collection(boolean isCollection) {
        if (!isCollection) {
            getTitleBar().setRightImageView(R.mipmap.icon_collect, new clickcollection());
        } else {
            getTitleBar().setRightImageView(R.mipmap.icon_collect_o, new clickcollection());
        }
    }

    /**
     * Sends the favourite request for the current id. It swaps the icon only on success, so a
     * failed call leaves both isCollection and the icon unchanged.
     */
    class clickcollection implements View.OnClickListener {
        public void onClick(final View v) {

            RetrofitUtils.getInstance().getDangJianService().Materialscollect(id).enqueue(new CallBack<BaseBean>() {
                @Override
                protected void onSuccess(BaseBean response) {

                    // The flag is flipped locally rather than read from the response; the clicked
                    // view must be an ImageView for the casts below.
                    isCollection = !isCollection;
                    if (isCollection) {
                        ((ImageView) v).setImageResource(R.mipmap.icon_collect_o);
                    } else {
                        ((ImageView) v).setImageResource(R.mipmap.icon_collect);
                    }

                }
            });


        }


    }

    /**
     * Any message, whatever its what value, makes the activity post a refresh event and close.
     * This lets calls from the JavaScript bridge reach the main thread.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {

            EventBus.getDefault().post("event.refreshdata");
            // finish is overridden below, so a second event, "ReviewFragment", is also posted.
            WebViewActivity.this.finish();

        }
    };

    @Override
    protected void initView() {

        WebViewUtil.initWebView(Webview, true);
        //解决部分网页图片不显示问题
        if (Build.VERSION.SDK_INT >= 19) {// 判断当前版本号，如果版本号超过4.4就执行下面这一行代码
            Webview.getSettings().setLoadsImagesAutomatically(true);
        } else {// 否则还是不显示
            // On older versions images start disabled; shouldOverrideUrlLoading turns them on at
            // the first navigation.
            Webview.getSettings().setLoadsImagesAutomatically(false);
        }
        // This plain client is replaced by the anonymous one set further down.
        WebChromeClient wvcc = new WebChromeClient();

        Webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        Webview.setWebChromeClient(wvcc);


        WebSettings settings = Webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // With no usable network the page is served from cache only; otherwise the normal cache
        // rules apply.
        if (ni != null && ni.isAvailable()) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
        Webview.setWebViewClient(mWebViewClient);
        Webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                KLog.d("webview progress=" + newProgress);
                // Progress runs from 0 to 100, so the loading animation is hidden only once the
                // page is fully loaded.
                if (newProgress >= 100) {
                    stopLoadAnim();
                }

            }

            @Override
            public View getVideoLoadingProgressView() {
                FrameLayout frameLayout = new FrameLayout(WebViewActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // fullScreen flips orientation, so calling it on both show and hide turns to
                // landscape for the video and back again.
                fullScreen();
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                fullScreen();
                hideCustomView();
            }
        });


        // Each tab builds the same firstpages URL and differs only in its type parameter. teamId
        // and user_id come from stored preferences and batchCode from the Intent.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.webview_satisfaction:
                        type = 1;
                        url = RetrofitUtils.getInstance().getH5BaseUrl() + "firstpages.html?teamId=" + SPUtils.getString(WebViewActivity.this, "teamId") + "&batchCode=" + getIntent().getStringExtra("batchCode") + "&type=satisfaction&assessed=" + SPUtils.getString(WebViewActivity.this, "user_id");
                        Webview.loadUrl(url);

                        break;
                    case R.id.webview_focus:
                        type = 1;
                        url = RetrofitUtils.getInstance().getH5BaseUrl() + "firstpages.html?teamId=" + SPUtils.getString(WebViewActivity.this, "teamId") + "&batchCode=" + getIntent().getStringExtra("batchCode") + "&type=focus&assessed=" + SPUtils.getString(WebViewActivity.this, "user_id");
                        Webview.loadUrl(url);
                        KLog.i(url);
                        break;
                    case R.id.webview_negative:
                        type = 1;
                        url = RetrofitUtils.getInstance().getH5BaseUrl() + "firstpages.html?teamId=" + SPUtils.getString(WebViewActivity.this, "teamId") + "&batchCode=" + getIntent().getStringExtra("batchCode") + "&type=inventory-year&assessed=" + SPUtils.getString(WebViewActivity.this, "user_id");
                        Webview.loadUrl(url);
                        KLog.i(url);
                        break;
                }
            }
        });
        Intent intent = getIntent();
        // Each case sets the title and, in most cases, url. An unmatched tag leaves url at its
        // initial value.
        switch (intent.getIntExtra(WebViewIntentTag, 0)) {
            case TAG_LEARN:
                initLeftTitle("学习荟详情", true);
                id = intent.getIntExtra(WebViewIntentId, 0);
                url = RetrofitUtils.getInstance().getH5BaseUrl() + learn + id + "&userId=" + SPUtils.getString(this, "user_id");
                // The bridge is exposed only for the learn and rewards pages, so only those pages
                // can call H5Interface.
                Webview.addJavascriptInterface(new H5Interface(), "mobile");
                getLearnDetail(id);
                shareTextView.setVisibility(View.VISIBLE);

                break;

            case TAG_FEEDBACK:
                // The "bean" extra must be present, because its getters are called directly.
                UnFinishedReviewListBean.ContentBean queryTask = (UnFinishedReviewListBean.ContentBean) intent.getSerializableExtra("bean");
                initLeftTitle(Verifier.existence(queryTask.getReviewTypeName()), true);
                //回馈
                url = RetrofitUtils.getInstance().getH5BaseUrl() + Feedback + "?type=" + queryTask.getReviewType() + "&loginId=" + SPUtils.getString(this, "user_id") + "&loginName=" + queryTask.getPromoter() + "&taskId=" + queryTask.getTaskId();
                break;
            case TAG_USERREVIEW:
                //个人评价
                initLeftTitle("个人评议结果", true);
                url = RetrofitUtils.getInstance().getH5BaseUrl() + "firstpages.html?assessed=" + SPUtils.getString(this, "user_id") + "&batchCode=" + getIntent().getStringExtra("batchCode") + "&type=qualityFeedback";
                break;
            case TAG_GROUPREVIEW:
                initLeftTitle("党支部评议结果", true);
                //党支部评价
                radiogroup.setVisibility(View.VISIBLE);
                // check fires the listener synchronously, which fills url and loads it before the
                // shared loadUrl below runs.
                radiogroup.check(R.id.webview_satisfaction);
                break;
            case TAG_USERREWARDS:
                initLeftTitle("领取奖励", true);
                url = intent.getStringExtra(URL_TARGET);
                Webview.addJavascriptInterface(new H5Interface(), "mobile");
                break;
            case TAG_REMIDE:
                initLeftTitle("提醒", true);
                // This local String shadows the int field type, so the field stays 0 for
                // reminders.
                String type = intent.getStringExtra("type");
                url = RetrofitUtils.getInstance().getH5BaseUrl() + "messageList.html?remindType="
                        + type + "&loginId=" + SPUtils.getString(this, "user_id");
                break;
        }

        Log.d("WebViewActivity", "url = " + url);
        Webview.loadUrl(url);


        contentView = LayoutInflater.from(this).inflate(
                R.layout.popu_share_layout, null);
        // Full width and wrap-content height; focusable so it takes input while shown.
        popupWindow = new PopupWindow(contentView,
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new
                                                 PopupWindow.OnDismissListener() {

                                                     public void onDismiss() {
                                                     }


                                                 });


        // Each click looks the option rows up again and reattaches their listeners. Every option
        // dismisses the popup after acting.
        shareTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPopWindow(shareTextView);
                LinearLayout share_watach = (LinearLayout) contentView.findViewById(R.id.ly_share_wexing);
                LinearLayout share_activty = (LinearLayout) contentView.findViewById(R.id.ly_Group_Chat);
                LinearLayout share_friend = (LinearLayout) contentView.findViewById(R.id.ly_friend_wx);
                // The group-chat row is always hidden, so only its two siblings can be tapped.
                share_activty.setVisibility(View.GONE);

                share_activty.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(WebViewActivity.this, "click_activity_08");

                        editTextPopupwindow.showPopupWindow();
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                });
                share_watach.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ShareWechat();
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }

                });
                share_friend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShareWechatMom();
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }

                });

            }
        });

    }

    /**
     * WebView 获取 HTTPStatusCode
     */

    private boolean validStatusCode(String url) {
        HttpURLConnection con = null;
        try {
            // setFollowRedirects is static, so it changes the default for every HttpURLConnection
            // created afterwards in the process. A 301 comes back as is and counts as valid.
            HttpURLConnection.setFollowRedirects(false);
            URL validatedURL = new URL(url);
            con = (HttpURLConnection) validatedURL.openConnection();
            // HEAD fetches only the status line and headers; this call blocks, so it must not run
            // on the main thread.
            con.setRequestMethod("HEAD");
            int code = con.getResponseCode();
            // Only these three codes reject a page. For example, 500 returns true and 404 returns
            // false.
            if (code == 404 || code == 405 || code == 504) return false;


        } catch (Exception e) {
            // Any failure, such as a malformed URL, a refused connection or a non-HTTP URL failing
            // the cast, is treated as invalid.
            return false;
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }

        return true;
    }

    /**
     * Tapping OK closes the dialog and the activity together.
     */
    public void errordialog() {
        /**错误提示跳转*/
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setMessage("网络错误");
        ab.setPositiveButton("确定", (dialog, which) -> {
            dialog.dismiss();
            WebViewActivity.this.finish();
        });
        ab.create().show();//显示该对话框
    }

    //自定义webview重定向
    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            KLog.d("url===" + url);
            // Enables image loading at the first navigation for devices where initView disabled
            // it.
            if (!Webview.getSettings().getLoadsImagesAutomatically()) {
                Webview.getSettings().setLoadsImagesAutomatically(true);

            }
            // Navigating to the base URL plus "outActivity" acts as the page's signal to close
            // this screen.
            if (url.equals(RetrofitUtils.getInstance().getH5BaseUrl()+"outActivity")) {
                WebViewActivity.this.finish();
            } else {
                // The status check runs on a new thread because validStatusCode blocks on the
                // network. view.post returns to the UI thread before touching the WebView or
                // showing a dialog.
                new Thread(() -> {
                    boolean valid = validStatusCode(url);
                    view.post(() -> {
                        if (!valid) {
                            view.stopLoading();  // 停止网页加载，并显示alert错误页面
                            stopLoadAnim();
                            errordialog();
                        } else {
                            view.loadUrl(url); // 如果状态正常，就让网页加载
                        }
                    });
                }).start();

            }
            // Always true, so the WebView never follows a link by itself; the page changes only
            // through the loadUrl after the check.
            return true;

        }


    };


    /**
     * Asks the server for the material's details and, on success, seeds isCollection and shows the
     * matching icon in the title bar.
     */
    public void getLearnDetail(int id) {
        RetrofitUtils.getInstance().getDangJianService().QueryMaterials(id).enqueue(new CallBack<Learn.ResultBean>() {
            @Override
            protected void onSuccess(Learn.ResultBean response) {

                isCollection = response.isCollection();
                collection(isCollection);


            }
        });


    }

    @Override
    public void finish() {
        super.finish();
        // Every way of closing, including the handler, the error dialog and the back key, posts
        // this event.
        EventBus.getDefault().post("ReviewFragment");

    }

    /**
     * On each layout pass, treats more than 100 px hidden below the visible frame as an open
     * keyboard and scrolls root so scrollToView's bottom sits at the visible edge. Example: root
     * height 1920 and rect.bottom 1100 give 820 hidden. With scrollToView at y 1200 and height 80,
     * the scroll is 1280 - 1100 = 180.
     */
    private void controlKeyboardLayout(final View root, final View scrollToView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        Rect rect = new Rect();
                        //获取root在窗体的可视区域
                        root.getWindowVisibleDisplayFrame(rect);

                        //获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                        int rootInvisibleHeight = root.getRootView()
                                .getHeight() - rect.bottom;

                        //若不可视区域高度大于100，则键盘显示
                        if (rootInvisibleHeight > 100) {
                            int[] location = new int[2];
                            //获取scrollToView在窗体的坐标
                            scrollToView.getLocationInWindow(location);
                            //计算root滚动高度，使scrollToView在可见区域
                            int srollHeight = (location[1] + scrollToView.getHeight())
                                    - rect.bottom;
                            root.scrollTo(0, srollHeight);
                        } else {
                            //键盘隐藏
                            root.scrollTo(0, 0);
                        }
                    }
                });
    }


    private void showCustomView(View view, CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            // A second request while a video is already fullscreen is refused at once through its
            // own callback, so only one custom view is ever attached.
            callback.onCustomViewHidden();
            return;
        }

        // Add the custom view to the view hierarchy
        Window window = getWindow();
        View decorView = window.getDecorView();
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        // The black holder covers the whole decor view, above the activity's content.
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);

        // Stash the current state
        customView = view;

        // Change the state of the window and stash the custom view callback
        setStatusBarVisibility(false);
        // The callback is kept so hideCustomView can notify the WebView once the view is removed.
        customViewCallback = callback;
    }

    private void hideCustomView() {
        // 1. Check if the custom view is currently displayed
        if (customView == null) {
            return;
        }

        // 2. Remove the custom view from the view hierarchy
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        // The view is detached and the fields are cleared before the WebView is notified, so
        // customView is already null during the callback.
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;

        // 3. Restore the state to it's original form
        customViewCallback.onCustomViewHidden();

        // 4. Restore the original view hierarchy
        Webview.setVisibility(View.VISIBLE);
    }

    private void setStatusBarVisibility(boolean visible) {
        // The FLAG_FULLSCREEN mask limits the change to that one bit: 0 clears it to show the
        // status bar, the flag sets it to hide it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    // 视频播放全屏
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        /**
         * Consuming every touch keeps taps during playback from reaching the WebView underneath.
         */
        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Take all touch events during full screen playback of the media.
            return true;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // An open fullscreen video is closed first; only a later back press navigates or
                // leaves.
                if (customView != null) {
                    hideCustomView();
                } else if (Webview.canGoBack()) {
                    // Pages reached from the group-review tabs close the screen instead of
                    // stepping back through history.
                    if (type == 1) {
                        finish();
                    } else {
                        Webview.goBack();
                    }

                } else {
                    finish();
                }
                // Back is always consumed here; other keys fall through to the default handling.
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Toggles between portrait and landscape based on the current configuration, not on whether a
     * video is showing.
     */
    private void fullScreen() {
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null checks cover lifecycle calls that arrive while the field is not bound.
        if (Webview != null) {
            Webview.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Webview != null) {
            Webview.onPause();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Webview != null) {
            Webview.destroy();
        }
    }


    public void openPopWindow(View anchor) {
        // Only the computed y is used; x is always 0 with START gravity, and the popup is full
        // width anyway.
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.START, 0, calculatePopWindowPos(anchor, contentView)[1]);
    }

    /**
     * 计算出来的位置，y方向就在anchorView的上面和下面对齐显示，x方向就是与屏幕右边对齐显示
     * 如果anchorView的位置有变化，就可以适当自己额外加入偏移来修正
     *
     * @param anchorView  呼出window的view
     * @param contentView window的内容布局
     * @return window显示的左上角的xOff, yOff坐标
     */
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = com.blankj.utilcode.utils.ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = com.blankj.utilcode.utils.ScreenUtils.getScreenWidth(anchorView.getContext());
        // measure(0, 0) passes unspecified specs, so the sizes below are the content's natural
        // size.
        contentView.measure(0, 0);
        // 计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    private void ShareWechat() {
        DangJianApplication application = ((DangJianApplication) getApplication());

        // The shared link uses the metaDetail page, not the detail page loaded here, with the same
        // id and user.
        String url = RetrofitUtils.getInstance().getH5BaseUrl() + "metaDetail.html?id=" + id + "&userId=" + SPUtils.getString(this, "user_id");
        WechatShareUtil.shareWechat(application.api, getIntent().getStringExtra(WebViewIntentTitle), getIntent().getStringExtra(WebViewIntentContent), url, getIntent().getStringExtra(WebViewIntentImageUrl), 0);
    }

    private void ShareWechatMom() {
        DangJianApplication application = ((DangJianApplication) getApplication());
        String url = RetrofitUtils.getInstance().getH5BaseUrl() + "metaDetail.html?id=" + id + "&userId=" + SPUtils.getString(this, "user_id");
        // Same as ShareWechat except that the final argument is 1 instead of 0.
        WechatShareUtil.shareWechat(application.api, getIntent().getStringExtra(WebViewIntentTitle), getIntent().getStringExtra(WebViewIntentContent), url, getIntent().getStringExtra(WebViewIntentImageUrl), 1);

    }

    /**
     * Methods here are called by page JavaScript through the name "mobile". They run on a WebView
     * background thread, not the UI thread.
     */
    class H5Interface {
        @JavascriptInterface
        public void openUrlByBrowser(String url) {
            Log.d("WebView", "openUrlByBrowser:" + url);
            // A null URL is ignored, and so is any scheme other than http or https.
            if (url == null) {
                return;
            }
            Uri content_url = Uri.parse(url);
            String scheme = content_url.getScheme();
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                return;
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(content_url);
            // Component and selector are cleared, so the system picks the handler from the action,
            // category and data alone.
            intent.setComponent(null);
            intent.setSelector(null);
            startActivity(intent);
        }

        @JavascriptInterface
        public void onReceiveSuccess() {
            // Sending a message hands the close-and-refresh work to the handler.
            handler.sendEmptyMessage(1);
        }

        @JavascriptInterface
        public void goToTheCard(int type, String id) {
            // Type 1 opens GroupCardActivity and type 2 opens UserCardActivity; any other value
            // does nothing. The id is passed on as a string.
            if (type == 1) {
                //党支部
                Intent intent = new Intent(WebViewActivity.this, GroupCardActivity.class);
                intent.putExtra("ID", "" + id);
                intent.putExtra("CARD_TAG", 931102);
                startActivity(intent);
            } else if (type == 2) {
                Intent intent = new Intent(WebViewActivity.this, UserCardActivity.class);
                intent.putExtra("CARD_TAG", 931101);
                intent.putExtra("ID", "" + id);
                startActivity(intent);
            }
        }
    }

}

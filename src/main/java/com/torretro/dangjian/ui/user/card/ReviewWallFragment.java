/*
 * Shows an evaluation page in a WebView: in user mode one URL is loaded directly, and in group
 * mode radio buttons pick one of three. setData has to be called first, because initView reads
 * both the mode and the URL array when it configures the WebView, wires the radio listener and
 * loads the first page. Later links go through MyWebViewClient, which probes each target with
 * validStatusCode on a worker thread and loads it on the UI thread only if the probe passes.
 */
package com.torretro.dangjian.ui.user.card;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.ProgressWebView;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.ui.base.BaseFragment;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.dangjian.utils.WebViewUtil;
import com.torretro.zlibrary.utils.PLOG;
import com.torretro.zlibrary.utils.Verifier;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 评议墙
 */

public class ReviewWallFragment extends BaseFragment {
    @Bind(R.id.reviewwall_webview)
    ProgressWebView webview;
    @Bind(R.id.reviewwall_radiogroup)
    RadioGroup radiogroup;
    /**
     * Index 0 serves user mode and the first radio button, and indexes 1 and 2 serve the other two
     * buttons, so group mode needs three entries.
     */
    String[] url;
    type data;

    public void setData(type data, String... url) {
        this.data = data;
        this.url = url;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_reviewwall;
    }

    @Override
    public void initView() {
        WebViewUtil.initWebView(webview, true);
        // Below API 19 images start off and are switched on at the first intercepted navigation.
        if (Build.VERSION.SDK_INT >= 19) {
            webview.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webview.getSettings().setLoadsImagesAutomatically(false);
        }
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new MyWebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The match ignores case, so a title such as "502 Error" also shows the network
                // error toast.
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    HiToast.showErroe("网络错误");
                }
            }
        });

        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.reviewwall_satisfaction:
                        ReviewWallFragment.this.webview.loadUrl(Verifier.existence(url[0]));
                        PLOG.printD("ReviewWallFragment", url[0]);
                        break;
                    case R.id.reviewwall_focus:
                        ReviewWallFragment.this.webview.loadUrl(Verifier.existence(url[1]));
                        PLOG.printD("ReviewWallFragment", url[1]);
                        break;
                    case R.id.reviewwall_negative:
                        ReviewWallFragment.this.webview.loadUrl(Verifier.existence(url[2]));
                        PLOG.printD("ReviewWallFragment", url[2]);
                        break;
                    default:
                        break;
                }
            }
        });

        // In group mode, checking the first button fires the listener above, which loads url[0];
        // user mode loads url[0] directly and leaves the RadioGroup's visibility as the layout
        // sets it.
        if (data == type.USER) {
            webview.loadUrl(Verifier.existence(url[0]));
        } else if (data == type.GROUP) {
            radiogroup.setVisibility(View.VISIBLE);
            radiogroup.check(R.id.reviewwall_satisfaction);
        }
    }

    public enum type {
        USER,
        GROUP
    }

    /**
     * Every navigation is taken over and true is returned, so the WebView never follows a link
     * itself. The target is probed first, off the main thread, and then loaded explicitly.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!webview.getSettings().getLoadsImagesAutomatically()) {
                webview.getSettings().setLoadsImagesAutomatically(true);
            }

            // Navigating to the H5 base URL plus "outActivity" marks a finished evaluation: a
            // success toast is shown and nothing loads.
            if (url.equals(RetrofitUtils.getInstance().getH5BaseUrl() + "outActivity")) {
                HiToast.showSuccess("评议成功");
            } else {
                // Network I/O is not allowed on Android's main thread, so the probe runs on a new
                // thread and view.post returns to the UI thread for the WebView calls.
                new Thread(() -> {
                    boolean valid = validStatusCode(url);
                    view.post(() -> {
                        if (!valid) {
                            view.stopLoading();
                            HiToast.showErroe("网络错误");
                        } else {
                            view.loadUrl(url);
                        }
                    });
                }).start();
            }
            return true;
        }
    }


    /**
     * 判断状态
     */
    private boolean validStatusCode(String urlStr) {
        int statsCode;
        HttpURLConnection con = null;
        try {
            //监测 程序请求的 url 的有效性
            HttpURLConnection.setFollowRedirects(false);
            URL url = new URL(urlStr);
            // 打开一个了连接
            con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("HEAD");
            statsCode = con.getResponseCode();
        } catch (Exception e) {
            return false;
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
        // Only 404, 405 and 504 fail: a 301 or a 500 returns true, and any exception, such as a
        // malformed URL or an unreachable host, returns false.
        return (statsCode == 404 || statsCode == 405 || statsCode == 504) ? false : true;
    }
}

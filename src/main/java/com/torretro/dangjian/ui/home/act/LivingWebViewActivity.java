/*
 * Builds its layout in code: an optional fixed-height banner above a WebView that takes the
 * remaining height. CreateView creates both views, and initView needs that WebView to exist when
 * it configures it and loads the stream. With no stream given, initView closes the screen instead.
 * onDestroy releases the WebView.
 */
package com.torretro.dangjian.ui.home.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.dangjian.utils.WebViewUtil;
import com.torretro.zlibrary.utils.Verifier;

/**
 * An activity's live stream in a WebView. Extras: title, livingId (stream url, or a path under
 * baseUrl), isShow (show the activity's top image above it), topimgurl, baseUrl.
 */
public class LivingWebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void initData() {
    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        initLeftTitle(Verifier.existence(intent.getStringExtra("title")), true);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        String top = intent.getStringExtra("topimgurl");
        if (intent.getBooleanExtra("isShow", false) && !Verifier.isNull(top)) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The banner is 180 dp tall, converted to pixels by the screen density: 540 px at
            // density 3.0.
            root.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, (int) (180 * getResources().getDisplayMetrics().density));
            GlideLoad.loadBanner(image, top);
        }
        webView = new WebView(this);
        // Height 0 with weight 1 makes the WebView fill whatever height the banner leaves.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        loadContentView(root);
    }

    @Override
    protected void initView() {
        String living = getIntent().getStringExtra("livingId");
        // Without a stream the screen closes at once, and return skips the WebView setup.
        if (Verifier.isNull(living)) {
            HiToast.showInfo("暂无直播");
            finish();
            return;
        }
        String base = getIntent().getStringExtra("baseUrl");
        WebViewUtil.initWebView(webView, false);
        // Lets the stream media start playing without a tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // A value starting with http is loaded as given, and so is a relative path when baseUrl is
        // missing. Otherwise the two are joined with no separator added: base "B/" and path "p"
        // give "B/p".
        webView.loadUrl(living.startsWith("http") || Verifier.isNull(base) ? living : base + living);
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources before the base activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }
}

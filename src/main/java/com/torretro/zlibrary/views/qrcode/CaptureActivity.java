package com.torretro.zlibrary.views.qrcode;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The QR scanning screen: a viewfinder frame and its hint. The camera and its decoder are the
 * device's part: they hand each decoded text to {@link #onDecoded(String)}, which gives it to the
 * scanner in front while its preview runs. One result per preview: the preview stops at a result
 * until restartPreview is called.
 */
public class CaptureActivity extends AppCompatActivity {

    /** The extra of the result Intent that holds the scanned text. */
    public static final String EXTRA_RESULT = "result";

    private static CaptureActivity sFront;

    private boolean mPreviewing;
    private TextView mTitle;

    /**
     * Delivers a decoded text to the scanner in front; call on the main thread. False when no
     * scanner is showing or its preview is stopped.
     */
    public static boolean onDecoded(String text) {
        CaptureActivity a = sFront;
        if (a == null || !a.mPreviewing) return false;
        a.mPreviewing = false;
        a.handleResult(text);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.BLACK);
        mTitle = new TextView(this);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(18);
        mTitle.setPadding(0, (int) (14 * dp), 0, (int) (14 * dp));
        mTitle.setText(getTitle());
        root.addView(mTitle);
        View frame = new View(this);
        GradientDrawable border = new GradientDrawable();
        border.setStroke((int) (2 * dp), Color.GREEN);
        frame.setBackground(border);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (240 * dp), (int) (240 * dp));
        lp.topMargin = (int) (80 * dp);
        root.addView(frame, lp);
        TextView hint = new TextView(this);
        hint.setTextColor(Color.LTGRAY);
        hint.setPadding(0, (int) (16 * dp), 0, 0);
        hint.setText("将二维码放入框内，即可自动扫描");
        root.addView(hint);
        setContentView(root);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mTitle != null) mTitle.setText(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sFront = this;
        mPreviewing = true;
    }

    @Override
    protected void onPause() {
        if (sFront == this) sFront = null;
        super.onPause();
    }

    /** Scans again after a result. */
    public void restartPreview() {
        mPreviewing = true;
    }

    /** Handles a scanned text; by default the screen closes with it in its result Intent. */
    protected void handleResult(String result) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, result));
        finish();
    }
}

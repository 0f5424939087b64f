/*
 * Builds one overlay once, a full-screen FrameLayout mask holding a rounded dark box with a
 * spinner, a mark and a status line, and reuses it for every call. Each public show method goes
 * through show(), which sets what is visible and how the mask treats touches. It then attaches the
 * mask to the activity's content view if it is not attached yet and, for marked messages,
 * schedules dismiss after 1.5 seconds.
 */
package com.torretro.dangjian.Views.Progress;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Heads-up box laid over the activity's content: a spinner while loading, or a mark with a status
 * that closes by itself after a moment.
 */
public class SVProgressHUD {

    public enum SVProgressHUDMaskType {
        /**
         * Touches pass through to the screen.
         */
        None,
        /**
         * Dims the screen; a tap closes the box.
         */
        GradientCancel
    }

    private final Activity activity;
    private final FrameLayout mask;
    private final ProgressBar progress;
    private final TextView mark, status;
    /**
     * One shared instance so removeCallbacks can cancel the timer that an earlier show posted.
     */
    private final Runnable dismissRunnable = this::dismiss;

    public SVProgressHUD(Activity activity) {
        this.activity = activity;
        float density = activity.getResources().getDisplayMetrics().density;
        mask = new FrameLayout(activity);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setMinimumWidth((int) (100 * density));
        box.setPadding((int) (16 * density), (int) (16 * density), (int) (16 * density), (int) (16 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);
        progress = new ProgressBar(activity);
        mark = new TextView(activity);
        mark.setTextSize(30);
        mark.setTextColor(Color.WHITE);
        status = new TextView(activity);
        status.setTextSize(14);
        status.setTextColor(Color.WHITE);
        status.setGravity(Gravity.CENTER);
        box.addView(progress);
        box.addView(mark);
        box.addView(status);
        mask.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showWithStatus(String message) {
        show(null, message, null);
    }

    public void showInfoWithStatus(String message, SVProgressHUDMaskType maskType) {
        show("i", message, maskType);
    }

    public void showSuccessWithStatus(String message) {
        // Always uses None, so touches reach the screen while the tick is up.
        show("\u2713", message, SVProgressHUDMaskType.None);
    }

    public void showErrorWithStatus(String message, SVProgressHUDMaskType maskType) {
        show("\u2715", message, maskType);
    }

    /**
     * A null mark means loading: the spinner shows, touches are held back and the box stays until
     * dismiss.
     */
    private void show(String markText, String message, SVProgressHUDMaskType maskType) {
        // Cancel a pending auto-dismiss first, or a message shown just before could close this one
        // early.
        mask.removeCallbacks(dismissRunnable);
        progress.setVisibility(markText == null ? View.VISIBLE : View.GONE);
        mark.setVisibility(markText == null ? View.GONE : View.VISIBLE);
        mark.setText(markText);
        status.setText(message);
        status.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        // A null maskType counts as not cancellable, the same as None.
        boolean cancel = maskType == SVProgressHUDMaskType.GradientCancel;
        mask.setBackgroundColor(cancel ? 0x66000000 : Color.TRANSPARENT);
        mask.setOnClickListener(cancel ? v -> dismiss() : null);
        // Must follow setOnClickListener, which makes the view clickable when given a listener: a
        // loading box or a cancellable mask absorbs touches, while a marked box with None lets
        // them through.
        mask.setClickable(markText == null || cancel);
        // A second show while visible only updates the attached mask instead of adding it twice.
        if (mask.getParent() == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (markText != null) {
            mask.postDelayed(dismissRunnable, 1500);
        }
    }

    public boolean isShowing() {
        // Showing means attached to a parent, so it turns false after dismiss or an auto-dismiss.
        return mask.getParent() != null;
    }

    public void dismiss() {
        mask.removeCallbacks(dismissRunnable);
        // Does nothing beyond cancelling the timer when the mask is not attached.
        if (mask.getParent() != null) {
            ((ViewGroup) mask.getParent()).removeView(mask);
        }
    }
}

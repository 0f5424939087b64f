/*
 * Single-item menu whose popup view is the share TextView itself, so a click anywhere on the popup
 * means share. It wraps its content, scales and fades in from its top-right corner, and closes
 * after every click whether or not a listener is set.
 */
package com.torretro.dangjian.Views.popupwinodw;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.torretro.dangjian.Views.popupwinodw.base.BasePopupWindow;

/**
 * Drop-down menu of the vote detail screen with a single share item. A click notifies the
 * listener, if set, and then closes the menu.
 */
public class VoteDetailMenuPop extends BasePopupWindow implements View.OnClickListener {

    private OnMenuItemClickListener onMenuItemClickListener;

    public VoteDetailMenuPop(Activity context) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // mPopupView is the share TextView built in getPopupView, so one listener on it covers the
        // whole menu.
        mPopupView.setOnClickListener(this);
    }

    public interface OnMenuItemClickListener {
        void onClickShare(View v);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    protected Animation getShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        // Pivot values 1 and 0 relative to itself mark the top-right corner, matching placement at
        // the right edge below an anchor.
        set.addAnimation(getScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0f));
        set.addAnimation(getDefaultAlphaAnimation());
        return set;
    }

    @Override
    protected View getClickToDismissView() {
        // Only clicks and outside touches close the menu.
        return null;
    }

    @Override
    public View getPopupView() {
        TextView share = new TextView(mContext);
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        share.setText("分享");
        share.setTextSize(15);
        share.setTextColor(Color.DKGRAY);
        share.setBackgroundColor(Color.WHITE);
        // 12dp vertical and 24dp horizontal padding.
        share.setPadding(pad * 2, pad, pad * 2, pad);
        return share;
    }

    @Override
    public View getAnimaView() {
        return mPopupView;
    }

    @Override
    public void onClick(View v) {
        if (null != onMenuItemClickListener) {
            onMenuItemClickListener.onClickShare(v);
        }
        dismiss();
    }
}

/*
 * Builds a two-item vertical menu in code and routes clicks by the item's position: the first
 * child means initiate, any other means tracking. The base constructor calls getPopupView and
 * getAnimaView before this constructor's body runs, so click listeners are attached afterwards to
 * the children of the finished mPopupView. The menu scales out from its top-right corner to match
 * the anchor placement of showPopupWindow(View).
 */
package com.torretro.dangjian.Views.popupwinodw;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torretro.dangjian.Views.popupwinodw.base.BasePopupWindow;

/**
 * Drop-down menu of the democratic review screen: initiate a review, or track the reviews one
 * initiated. Every item click notifies the listener, if set, and then closes the menu.
 */
public class DemocracyReviewMenuPop extends BasePopupWindow implements View.OnClickListener {

    private OnMenuItemClickListener onMenuItemClickListener;

    public DemocracyReviewMenuPop(Activity context) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup menu = (ViewGroup) mPopupView;
        for (int i = 0; i < menu.getChildCount(); i++) {
            menu.getChildAt(i).setOnClickListener(this);
        }
    }

    public interface OnMenuItemClickListener {
        void onClickInitiateAReview(View v);

        void onClickTrackingReview(View v);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    protected Animation getShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        // Pivot values 1 and 0 relative to itself mark the top-right corner; the scale and the
        // fade each last 300ms under one decelerate interpolator.
        set.addAnimation(getScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0f));
        set.addAnimation(getDefaultAlphaAnimation());
        return set;
    }

    @Override
    protected View getClickToDismissView() {
        // No view of the menu closes it by itself; it closes on item clicks or on touches outside,
        // which the base window allows.
        return null;
    }

    @Override
    public View getPopupView() {
        LinearLayout menu = new LinearLayout(mContext);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        // 12dp vertical and 24dp horizontal padding per item.
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        for (String item : new String[]{"发起评议", "跟踪评议"}) {
            TextView tv = new TextView(mContext);
            tv.setText(item);
            tv.setTextSize(15);
            tv.setTextColor(Color.DKGRAY);
            tv.setPadding(pad * 2, pad, pad * 2, pad);
            menu.addView(tv);
        }
        return menu;
    }

    @Override
    public View getAnimaView() {
        return mPopupView;
    }

    @Override
    public void onClick(View v) {
        if (null != onMenuItemClickListener) {
            // Position in the menu, not the view's identity, picks the callback, so reordering the
            // item array changes which callback fires.
            if (((ViewGroup) mPopupView).indexOfChild(v) == 0) {
                onMenuItemClickListener.onClickInitiateAReview(v);
            } else {
                onMenuItemClickListener.onClickTrackingReview(v);
            }
        }
        dismiss();
    }
}

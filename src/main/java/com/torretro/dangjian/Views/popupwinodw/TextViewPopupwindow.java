/*
 * Fills the screen with a half-transparent black layer holding a white scrolling text panel half
 * the screen high at the bottom. Only the panel slides in, through the base window's default slide
 * animator, while the dim layer appears at once.
 */
package com.torretro.dangjian.Views.popupwinodw;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torretro.dangjian.Views.popupwinodw.base.BasePopupWindow;

/**
 * Bottom panel that shows a text (HTML allowed) over a dimmed screen. A tap on the dimmed part
 * closes it.
 */
public class TextViewPopupwindow extends BasePopupWindow {

    /**
     * Assigned from getPopupView during the superclass constructor; it must keep no initializer,
     * which would run afterwards and reset it to null.
     */
    private TextView text;

    public TextViewPopupwindow(Activity context) {
        super(context);
    }

    public void setdata(String data) {
        // Null shows as empty text; the string is parsed as HTML on every call.
        text.setText(Html.fromHtml(data == null ? "" : data));
    }

    @Override
    protected Animation getShowAnimation() {
        // Returning null makes the base window use getShowAnimator instead.
        return null;
    }

    @Override
    protected View getClickToDismissView() {
        return mPopupView;
    }

    @Override
    public View getPopupView() {
        FrameLayout root = new FrameLayout(mContext);
        root.setBackgroundColor(0x80000000);
        int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        ScrollView scroll = new ScrollView(mContext);
        scroll.setBackgroundColor(Color.WHITE);
        text = new TextView(mContext);
        text.setTextSize(15);
        text.setTextColor(Color.DKGRAY);
        text.setPadding(pad, pad, pad, pad);
        scroll.addView(text);
        root.addView(scroll, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                mContext.getResources().getDisplayMetrics().heightPixels / 2, Gravity.BOTTOM));
        return root;
    }

    @Override
    public View getAnimaView() {
        return ((ViewGroup) mPopupView).getChildAt(0);
    }

    @Override
    public Animator getShowAnimator() {
        return getDefaultSlideFromBottomAnimationSet();
    }
}

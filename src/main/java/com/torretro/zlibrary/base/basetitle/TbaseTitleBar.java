package com.torretro.zlibrary.base.basetitle;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

/**
 * The title bar above every screen: a centred title and one button on each side, which shows
 * either an icon (an ImageView) or a text. The views carry the ids left, title and right.
 */
public class TbaseTitleBar extends RelativeLayout {

    public interface OnTbaseTitleCenterViewClickListener {
        void onClick(View v);
    }

    public interface OnTbaseTitleRightViewClickListener {
        void onClick(View v);
    }

    private final TextView mLeft, mCenter, mRight;
    private final ImageView mLeftIcon, mRightIcon;

    public TbaseTitleBar(Context context) {
        super(context);
        setMinimumHeight(dp(48));
        mCenter = add(androidx.appcompat.R.id.title, CENTER_IN_PARENT);
        mCenter.setTextSize(18);
        mCenter.setSingleLine();
        mCenter.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mCenter.setMaxWidth(getResources().getDisplayMetrics().widthPixels - dp(144));
        mLeft = add(androidx.appcompat.R.id.left, ALIGN_PARENT_LEFT);
        mRight = add(androidx.appcompat.R.id.right, ALIGN_PARENT_RIGHT);
        mLeftIcon = add(new ImageView(context), androidx.appcompat.R.id.left, ALIGN_PARENT_LEFT);
        mRightIcon = add(new ImageView(context), androidx.appcompat.R.id.right, ALIGN_PARENT_RIGHT);
        mLeft.setVisibility(GONE);
        mRight.setVisibility(GONE);
        mLeftIcon.setVisibility(GONE);
        mRightIcon.setVisibility(GONE);
    }

    private TextView add(int id, int rule) {
        TextView v = add(new TextView(getContext()), id, rule);
        v.setGravity(Gravity.CENTER);
        v.setTextColor(Color.WHITE);
        v.setTextSize(15);
        return v;
    }

    private <V extends View> V add(V v, int id, int rule) {
        v.setId(id);
        v.setMinimumWidth(dp(48));
        v.setPadding(dp(12), 0, dp(12), 0);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        lp.addRule(rule);
        lp.addRule(CENTER_VERTICAL);
        addView(v, lp);
        return v;
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private static void setIcon(TextView text, ImageView v, int icon, OnClickListener l) {
        setButton(text, 0, null, null);
        v.setImageResource(icon);
        v.setOnClickListener(l);
        v.setVisibility(VISIBLE);
    }

    private static void setButton(TextView v, int icon, String text, OnClickListener l) {
        v.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        v.setText(text);
        v.setOnClickListener(l);
        v.setVisibility(icon == 0 && TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * The background colour resource; the texts turn dark on a light background and white on a
     * dark one.
     */
    public void setTitleBarBackgroundColor(int colorRes) {
        int color = ContextCompat.getColor(getContext(), colorRes);
        setBackgroundColor(color);
        int text = ColorUtils.calculateLuminance(color) > 0.6 ? 0xFF333333 : Color.WHITE;
        mLeft.setTextColor(text);
        mCenter.setTextColor(text);
        mRight.setTextColor(text);
    }

    public TextView setCenterNormalTextView(String title) {
        return setCenterNormalTextView(title, null);
    }

    public TextView setCenterNormalTextView(int titleRes) {
        return setCenterNormalTextView(getContext().getString(titleRes), null);
    }

    public TextView setCenterNormalTextView(String title, OnTbaseTitleCenterViewClickListener l) {
        mCenter.setText(title);
        mCenter.setOnClickListener(l == null ? null : l::onClick);
        mCenter.setClickable(l != null);
        return mCenter;
    }

    public void setLeftImageView(int icon, OnClickListener l) {
        setIcon(mLeft, mLeftIcon, icon, l);
    }

    public void setLeftNormalButton(String text, OnClickListener l) {
        mLeftIcon.setVisibility(GONE);
        setButton(mLeft, 0, text, l);
    }

    public void setRightImageView(int icon, OnClickListener l) {
        setIcon(mRight, mRightIcon, icon, l);
    }

    /** An empty text removes the button. */
    public TextView setRightNormalButton(String text, OnTbaseTitleRightViewClickListener l) {
        mRightIcon.setVisibility(GONE);
        setButton(mRight, 0, text, l == null ? null : l::onClick);
        return mRight;
    }

    public void removeLeftandRightView() {
        setButton(mLeft, 0, null, null);
        setButton(mRight, 0, null, null);
        mLeftIcon.setVisibility(GONE);
        mRightIcon.setVisibility(GONE);
    }
}

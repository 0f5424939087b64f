package com.torretro.zlibrary.base.basetitle;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

/**
 * The title bar above every screen: a centred title and one button on each side, which shows
 * either an icon or a text. The views carry the ids left, title and right.
 */
public class TbaseTitleBar extends RelativeLayout {

    public interface OnTbaseTitleCenterViewClickListener {
        void onClick(View v);
    }

    public interface OnTbaseTitleRightViewClickListener {
        void onClick(View v);
    }

    private final TextView mLeft, mCenter, mRight;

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
        mLeft.setVisibility(GONE);
        mRight.setVisibility(GONE);
    }

    private TextView add(int id, int rule) {
        TextView v = new TextView(getContext());
        v.setId(id);
        v.setGravity(Gravity.CENTER);
        v.setTextColor(Color.WHITE);
        v.setTextSize(15);
        v.setMinWidth(dp(48));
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
        setButton(mLeft, icon, null, l);
    }

    public void setLeftNormalButton(String text, OnClickListener l) {
        setButton(mLeft, 0, text, l);
    }

    public void setRightImageView(int icon, OnClickListener l) {
        setButton(mRight, icon, null, l);
    }

    /** An empty text removes the button. */
    public TextView setRightNormalButton(String text, OnTbaseTitleRightViewClickListener l) {
        setButton(mRight, 0, text, l == null ? null : l::onClick);
        return mRight;
    }

    public void removeLeftandRightView() {
        setButton(mLeft, 0, null, null);
        setButton(mRight, 0, null, null);
    }
}

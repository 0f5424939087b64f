/*
 * Holds whether a badge is showing and its text, where null text means a dot. It draws the badge
 * at the host's top right and turns a long enough drag into a dismissal. Host views call draw
 * after their own drawing and offer each touch to onTouch before normal dispatch. show and hide
 * invalidate the host so the badge redraws. onTouch hit-tests against mRect as draw last set it.
 */
package com.torretro.zlibrary.views.badgeview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Badge state, drawing and drag-to-dismiss, shared by the badge views.
 */
final class BadgeHelper {

    private final View mHost;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mDp;
    private boolean mShowing, mDragging;
    private String mText;
    private BGADragDismissDelegate mDelegate;
    private float mDownX, mDownY;

    BadgeHelper(View host) {
        mHost = host;
        mDp = host.getResources().getDisplayMetrics().density;
        // Text size of 10sp.
        mPaint.setTextSize(10 * host.getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    void show(String text) {
        mText = text;
        mShowing = true;
        mHost.invalidate();
    }

    void hide() {
        mShowing = false;
        mHost.invalidate();
    }

    void setDelegate(BGADragDismissDelegate delegate) {
        mDelegate = delegate;
    }

    void draw(Canvas canvas) {
        if (!mShowing) return;
        // A dot is 8dp; a text pill is 16dp tall.
        float h = mText == null ? 8 * mDp : 16 * mDp;
        // The pill is the text width plus 4dp on each side, but never narrower than tall, e.g.
        // 12px of text at density 2 gives max(32, 28) = 32, a circle.
        float w = mText == null ? h : Math.max(h, mPaint.measureText(mText) + 8 * mDp);
        float right = mHost.getWidth() - 2 * mDp;
        Drawable top = mHost instanceof TextView ? ((TextView) mHost).getCompoundDrawables()[1] : null;
        // Puts the badge's centre on the top icon's right edge, e.g. width 200, icon 48, badge 16
        // gives right edge 132.
        if (top != null) right = Math.min(right, (mHost.getWidth() + top.getBounds().width() + w) / 2);
        mRect.set(right - w, 2 * mDp, right, 2 * mDp + h);
        mPaint.setColor(Color.RED);
        // A corner radius of half the height rounds the ends, so a dot becomes a circle.
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        if (mText != null) {
            mPaint.setColor(Color.WHITE);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Moves the baseline so the glyphs sit centred vertically in the pill.
            canvas.drawText(mText, mRect.centerX(), mRect.centerY() - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    /** True when the event belongs to a drag of the badge. */
    boolean onTouch(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Works on a copy so that mRect stays as drawn, grown by 8dp on every side.
                RectF hit = new RectF(mRect);
                hit.inset(-8 * mDp, -8 * mDp);
                mDragging = mShowing && mDelegate != null && hit.contains(e.getX(), e.getY());
                mDownX = e.getX();
                mDownY = e.getY();
                // Keeps a scrolling parent from taking the drag away.
                if (mDragging && mHost.getParent() != null) mHost.getParent().requestDisallowInterceptTouchEvent(true);
                return mDragging;
            case MotionEvent.ACTION_UP:
                if (!mDragging) return false;
                mDragging = false;
                // The badge must travel more than three badge heights, e.g. over 96px for a 32px
                // pill.
                if (Math.hypot(e.getX() - mDownX, e.getY() - mDownY) > 3 * mRect.height()) {
                    hide();
                    // The host must implement BGABadgeable, as all three badge views do.
                    mDelegate.onDismiss((BGABadgeable) mHost);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag ends without dismissal.
                boolean was = mDragging;
                mDragging = false;
                return was;
            default:
                // While a drag is under way, move events are consumed.
                return mDragging;
        }
    }
}

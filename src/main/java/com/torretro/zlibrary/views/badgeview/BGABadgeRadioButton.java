/*
 * A radio button that draws its badge after its own text and icons, so the badge lies on top. It
 * hands each touch to BadgeHelper first, and an event that belongs to a badge drag never reaches
 * the button, so dragging the badge does not check it.
 */
package com.torretro.zlibrary.views.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A radio button (a tab) with a badge beside its top icon.
 */
public class BGABadgeRadioButton extends androidx.appcompat.widget.AppCompatRadioButton implements BGABadgeable {

    private final BadgeHelper mBadge;

    public BGABadgeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBadge = new BadgeHelper(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mBadge.draw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return mBadge.onTouch(event) || super.dispatchTouchEvent(event);
    }

    @Override
    public BadgeHelper getBadgeHelper() {
        return mBadge;
    }
}

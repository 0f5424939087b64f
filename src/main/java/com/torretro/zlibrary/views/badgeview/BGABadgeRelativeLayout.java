/*
 * A layout that draws the badge in dispatchDraw, after its children, so it covers them. This works
 * even when the layout itself skips onDraw. Touches go to BadgeHelper first, and children get them
 * only when no badge drag is under way.
 */
package com.torretro.zlibrary.views.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A layout with a badge over its children.
 */
public class BGABadgeRelativeLayout extends android.widget.RelativeLayout implements BGABadgeable {

    private final BadgeHelper mBadge;

    public BGABadgeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBadge = new BadgeHelper(this);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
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

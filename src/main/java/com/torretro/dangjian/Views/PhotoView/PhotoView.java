/*
 * Adds zoom and pan to an ImageView by feeding touches to a pinch detector and a gesture detector
 * once enable() has been called. Both zoom paths go through zoom(), which keeps scale between 1
 * and MAX_SCALE and keeps the translation within the overhang that scale creates; scrolls pan
 * within the same limit.
 */
package com.torretro.dangjian.Views.PhotoView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that, once enabled, zooms with a pinch or a double tap (1x to 2.5x) and pans while
 * zoomed. Single taps and long presses still reach the click listeners.
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 2.5f;
    private boolean enabled;
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(scale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down makes the detector keep following the gesture, which
                // taps, double taps and scrolls need.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only after the double-tap window has passed, so single clicks arrive with
                // a short delay.
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoom(scale > 1f ? 1f : MAX_SCALE);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale <= 1f) {
                    return false;
                }
                // Scaling about the view's centre makes the content overhang each side by width *
                // (scale - 1) / 2; at 2.5x on a 400 px wide view that is 300 px, the furthest
                // translation allowed.
                float maxX = getWidth() * (scale - 1) / 2, maxY = getHeight() * (scale - 1) / 2;
                // The scroll distance is measured in the view's own scaled coordinates, so
                // multiplying by scale turns it back into screen pixels.
                setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() - dx * scale)));
                setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() - dy * scale)));
                return true;
            }
        });
    }

    public void enable() {
        enabled = true;
    }

    private void zoom(float value) {
        scale = Math.max(1f, Math.min(MAX_SCALE, value));
        setScaleX(scale);
        setScaleY(scale);
        float maxX = getWidth() * (scale - 1) / 2, maxY = getHeight() * (scale - 1) / 2;
        // Zooming out narrows the allowed range, so the current translation is clamped again; at
        // 1x the range is zero.
        setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX())));
        setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY())));
        if (scale == 1f) {
            setTranslationX(0);
            setTranslationY(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed the pager must not take the drag as a page swipe.
        getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        // Every event is consumed once enabled; the pointer-count check above also stops the
        // parent from taking a pinch begun at 1x.
        return true;
    }
}

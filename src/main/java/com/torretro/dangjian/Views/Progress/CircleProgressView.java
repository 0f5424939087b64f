/*
 * Draws a grey full ring and, over it, a coloured arc for the value last passed to show(). setMax
 * and setProgress only store parsed numbers; commit() moves progress into the drawn value, at once
 * or through a one-second animation, and every value shown is also sent to the listener.
 */
package com.torretro.dangjian.Views.Progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.torretro.dangjian.R;

/**
 * Ring that fills clockwise from the top in proportion to progress / max. Values set take effect
 * on commit, optionally counting up from zero.
 */
public class CircleProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max, progress, shown;
    private boolean openAnimation;
    private OnProgressChangedListener listener;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(int progress);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public void setMax(String max) {
        this.max = toInt(max);
    }

    public void setProgress(String progress) {
        this.progress = toInt(progress);
    }

    public void setOpenAnimation(boolean openAnimation) {
        this.openAnimation = openAnimation;
    }

    public void commit() {
        if (openAnimation) {
            ValueAnimator animator = ValueAnimator.ofInt(0, progress).setDuration(1000);
            // Each animation frame redraws and notifies the listener, so it sees every
            // intermediate value from 0 up to progress.
            animator.addUpdateListener(a -> show((int) a.getAnimatedValue()));
            animator.start();
        } else {
            show(progress);
        }
    }

    private void show(int value) {
        shown = value;
        if (listener != null) {
            listener.onProgressChanged(value);
        }
        invalidate();
    }

    private static int toInt(String value) {
        try {
            // Surrounding spaces are trimmed; text that is not an integer, such as "4.5", becomes
            // 0.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // Square of the smaller side, centred and inset by half the stroke so the ring is not cut
        // at the edges: a 200x100 view gives a 100 px square from x = 50 to 150.
        oval.set((getWidth() - size) / 2 + half, (getHeight() - size) / 2 + half,
                (getWidth() + size) / 2 - half, (getHeight() + size) / 2 - half);
        paint.setColor(0xFFE0E0E0);
        canvas.drawArc(oval, 0, 360, false, paint);
        if (max > 0) {
            paint.setColor(getResources().getColor(R.color.main));
            // Starts at the top and sweeps clockwise: shown 30 of max 120 gives 90 degrees; values
            // above max stay a full ring and max 0 draws no arc.
            canvas.drawArc(oval, -90, 360f * Math.min(shown, max) / max, false, paint);
        }
    }
}

/*
 * Keeps the checked state separately from fraction, the 0..1 progress that onDraw uses to grow the
 * filled circle and fade in the tick. setChecked updates the state and the listener at once, while
 * the drawing catches up either immediately or through a 250 ms animation.
 */
package com.torretro.dangjian.Views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torretro.dangjian.R;

/**
 * Round check box: a grey ring when unchecked, a filled circle with a tick when checked. A click
 * toggles it.
 */
public class SmoothCheckBox extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private float fraction;
    private OnCheckedChangeListener listener;

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
        setOnClickListener(v -> setChecked(!checked, true));
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked, boolean animate) {
        float target = checked ? 1 : 0;
        if (animate) {
            // Starts from the current fraction, so reversing mid-animation continues from where
            // the drawing is.
            ValueAnimator animator = ValueAnimator.ofFloat(fraction, target).setDuration(250);
            animator.addUpdateListener(a -> {
                fraction = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            fraction = target;
            invalidate();
        }
        // The state and listener change before the animation ends, and only when the value
        // actually differs; a click during the animation toggles from the new state.
        if (this.checked != checked) {
            this.checked = checked;
            if (listener != null) {
                listener.onCheckedChanged(this, checked);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (22 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f, cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Stroke is an eighth of the radius: a 44 px box gives r = 22 and a 2.75 px stroke, with
        // the ring drawn at radius 19.25.
        float stroke = r / 8;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFDFDFDF);
        canvas.drawCircle(cx, cy, r - stroke, paint);
        if (fraction > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(getResources().getColor(R.color.main));
            canvas.drawCircle(cx, cy, (r - stroke / 2) * fraction, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            // Set after setColor, which would otherwise reset the alpha, so the tick fades in with
            // fraction.
            paint.setAlpha((int) (255 * fraction));
            // The tick runs from left of centre down to just below it and up to the right, scaled
            // by r.
            canvas.drawLine(cx - r * 0.45f, cy, cx - r * 0.1f, cy + r * 0.35f, paint);
            canvas.drawLine(cx - r * 0.1f, cy + r * 0.35f, cx + r * 0.45f, cy - r * 0.3f, paint);
        }
    }
}

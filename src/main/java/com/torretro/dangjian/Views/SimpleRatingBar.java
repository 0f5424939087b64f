/*
 * Holds a rating clamped to 0..numberOfStars and draws that many square cells, each a grey star
 * with an amber copy clipped to the share of the rating that falls on it. One star Path, rebuilt
 * on size changes, is translated into each cell, and touches reach the same setRating that code
 * uses.
 */
package com.torretro.dangjian.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of stars filled up to the rating. Touching or dragging across the row sets the rating in
 * whole stars and reports it.
 */
public class SimpleRatingBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private int numberOfStars = 5;
    private float rating;
    private OnRatingBarChangeListener listener;

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    public void setNumberOfStars(int numberOfStars) {
        this.numberOfStars = numberOfStars;
        // Measured width depends on the count, so a new layout is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    public void setRating(String rating) {
        try {
            setRating(Float.parseFloat(rating.trim()));
        } catch (NumberFormatException e) {
            setRating(0f);
        }
    }

    private void setRating(float value, boolean fromUser) {
        value = Math.max(0, Math.min(value, numberOfStars));
        // The listener hears only real changes; fromUser is true only for touches.
        if (value != rating) {
            rating = value;
            invalidate();
            if (listener != null) {
                listener.onRatingChanged(this, rating, fromUser);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        int h = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        // Each star is as wide as the row is high: at density 2 the default height is 40 px, so
        // five stars ask for 200 px plus padding.
        int star = h - getPaddingTop() - getPaddingBottom();
        setMeasuredDimension(resolveSize(star * numberOfStars + getPaddingLeft() + getPaddingRight(), widthMeasureSpec), h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float r = (h - getPaddingTop() - getPaddingBottom()) / 2f;
        star.reset();
        for (int i = 0; i < 10; i++) {
            // Ten points 36 degrees apart from the top, alternating between 0.95 and 0.4 of the
            // radius, centred at (r, r) so the star fills a square cell from its top-left corner.
            double a = Math.PI * i / 5 - Math.PI / 2;
            float len = i % 2 == 0 ? r * 0.95f : r * 0.4f;
            float x = r + (float) Math.cos(a) * len, y = r + (float) Math.sin(a) * len;
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) Math.max(numberOfStars, 1);
        for (int i = 0; i < numberOfStars; i++) {
            canvas.save();
            canvas.translate(getPaddingLeft() + cell * i, getPaddingTop());
            paint.setColor(0xFFDDDDDD);
            canvas.drawPath(star, paint);
            // Share of this star that is filled: rating 3.5 gives star index 3 a fill of 0.5, its
            // left half.
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                canvas.clipRect(0, 0, cell * fill, getHeight());
                paint.setColor(0xFFFFB300);
                canvas.drawPath(star, paint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) Math.max(numberOfStars, 1);
        // Rounds up, so any touch inside a star selects it: with 40 px cells an x of 95 gives
        // 2.375, which becomes 3; touches left of the stars clamp to 0, past them to
        // numberOfStars.
        setRating((float) Math.ceil((event.getX() - getPaddingLeft()) / cell), true);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }
}

/*
 * Clips the image's drawing to a rounded rectangle that fills the view. The path is rebuilt on
 * every size change using radius(w, h), which subclasses can override. onDraw then clips the
 * canvas to that path for the inherited drawing only.
 */
package com.torretro.zlibrary.views.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image with rounded corners.
 */
public class ConnerImageView extends AppCompatImageView {

    /**
     * Empty until the first onSizeChanged; onDraw clips with whatever the path holds.
     */
    private final Path mClip = new Path();

    public ConnerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Corner radius for a view of this size. */
    protected float radius(int w, int h) {
        // A fixed 6 dp that ignores the size; CircleImageView overrides it with half the smaller
        // side.
        return 6 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float r = radius(w, h);
        mClip.reset();
        // Rebuilt from scratch each time, because reset clears the old outline before the new
        // rectangle is added.
        mClip.addRoundRect(new RectF(0, 0, w, h), r, r, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Only what super.onDraw paints is clipped; restore lifts the clip for anything drawn
        // after this view.
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}

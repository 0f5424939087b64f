package com.torretro.zlibrary.views.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A round image (a head picture): the image clipped to the circle inside the view.
 */
public class CircleImageView extends ConnerImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected float radius(int w, int h) {
        return Math.min(w, h) / 2f;
    }
}

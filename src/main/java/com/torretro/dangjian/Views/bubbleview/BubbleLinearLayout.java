/*
 * Paints its own background: a white rounded rectangle whose corner radius and arrow size are both
 * 8dp, plus a centred triangle above it when the direction is Up, with top padding reserved so
 * children stay below the arrow.
 */
package com.torretro.dangjian.Views.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout drawn as a white rounded bubble whose arrow, when a direction is set, points up
 * from the middle of its top edge.
 */
public class BubbleLinearLayout extends LinearLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int arrow;
    private BubbleStyle.ArrowDirection direction;

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        arrow = (int) (8 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        // LinearLayout skips onDraw by default; without this the bubble would never be painted.
        setWillNotDraw(false);
    }

    public void setArrowDirection(BubbleStyle.ArrowDirection direction) {
        this.direction = direction;
        setPadding(getPaddingLeft(), direction == BubbleStyle.ArrowDirection.Up ? arrow : 0, getPaddingRight(), getPaddingBottom());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = direction == BubbleStyle.ArrowDirection.Up ? arrow : 0;
        path.reset();
        path.addRoundRect(new RectF(0, top, getWidth(), getHeight()), arrow, arrow, Path.Direction.CW);
        if (top > 0) {
            // The triangle's base spans one arrow size either side of the centre at the
            // rectangle's top, with the apex at y=0; e.g. width 200 and arrow 16 give a base from
            // 84 to 116 at y=16 and an apex at (100, 0).
            path.moveTo(getWidth() / 2f - arrow, top);
            path.lineTo(getWidth() / 2f, 0);
            path.lineTo(getWidth() / 2f + arrow, top);
            path.close();
        }
        canvas.drawPath(path, paint);
    }
}

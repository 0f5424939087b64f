/*
 * Lays out one ImageView per image bean in a grid of equal square cells, measured and positioned
 * by the same cellSize rule so both passes agree. setList rebuilds the children and starts each
 * image load, and each child's click is forwarded with its index.
 */
package com.torretro.dangjian.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.data.image.ImageResultBean;

import java.util.List;

/**
 * Images in square cells, three to a row; a single image gets one larger cell. A tap reports the
 * image's position.
 */
public class MultiImageView extends ViewGroup {

    private static final int COLUMNS = 3;
    private final int gap;
    private OnItemClickListener onItemClickListener;

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setList(List<ImageResultBean> list) {
        removeAllViews();
        for (int i = 0; list != null && i < list.size(); i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int position = i;
            image.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
            GlideLoad.load(image, list.get(i).getMobileUrl());
            addView(image);
        }
    }

    private int cellSize(int width) {
        // Example: 300 px of content with a 12 px gap gives (300 - 24) / 3 = 92 px cells, while a
        // lone image gets 200 px; the max keeps the size at zero when padding leaves no room.
        return Math.max(0, getChildCount() == 1 ? width * 2 / 3 : (width - gap * (COLUMNS - 1)) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width from the spec is used as given whatever its mode; the height is derived from
        // the rows.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width - getPaddingLeft() - getPaddingRight());
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Rounds up, so four images need two rows; with 92 px cells and a 12 px gap that is 2 * 92
        // + 12 = 196 px of height.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            // Fills row by row: index 4 sits in column 1 of row 1, at paddingLeft + cell + gap
            // across.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}

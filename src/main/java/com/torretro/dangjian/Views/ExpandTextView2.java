package com.torretro.dangjian.Views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ExpandTextView for screens that pass themselves along with the text.
 */
public class ExpandTextView2 extends ExpandTextView {

    public ExpandTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text, Context context) {
        setText(text);
    }
}

/*
 * Base for clickable text spans that keep the link color but drop the underline; subclasses supply
 * onClick.
 */
package com.torretro.dangjian.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * 没有下划线的可点击文字
 */
public abstract class NoLineClickSpan extends ClickableSpan {
    /**
     * The text the span was built with, kept for subclasses to use in onClick.
     */
    protected final String text;

    public NoLineClickSpan(String text) {
        this.text = text;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}

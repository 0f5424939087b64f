package com.torretro.zlibrary.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class ColorUtils {

    /**
     * A copy of the drawable tinted with the colour; other users of the same drawable keep theirs.
     */
    public static Drawable changeImageColor(Context context, int drawableRes, int colorRes) {
        Drawable d = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableRes).mutate());
        DrawableCompat.setTint(d, ContextCompat.getColor(context, colorRes));
        return d;
    }
}

/*
 * Converts dp to pixels, rounded to nearest: 6 dp at density 2.625 gives 16.
 */
package com.torretro.dangjian.utils;

import android.content.Context;

public class DimensUtils {
    public static int dipToPx(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

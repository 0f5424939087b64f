// Stand-in for TastyToast (com.sdsmdg.tastytoast.TastyToast): makeText shows a toast coloured by its type.
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

public class TastyToast {
    public static final int LENGTH_SHORT = 0, LENGTH_LONG = 1;
    public static final int SUCCESS = 1, WARNING = 2, ERROR = 3, INFO = 4, DEFAULT = 5;
    private static final int[] COLORS = {0xFF607D8B, 0xFF4CAF50, 0xFFFFA000, 0xFFE53935, 0xFF2196F3, 0xFF607D8B};

    /**
     * A plain rounded text box without the library's animated type icon; any other type, such as
     * its CONFUSING, gets the colour at index 0.
     */
    public static Toast makeText(Context context, String msg, int length, int type) {
        Toast toast = Toast.makeText(context, msg, length);
        TextView view = new TextView(context);
        view.setText(msg);
        view.setTextColor(Color.WHITE);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(pad);
        bg.setColor(COLORS[type >= 0 && type < COLORS.length ? type : 0]);
        view.setBackground(bg);
        toast.setView(view);
        toast.show();
        return toast;
    }
}

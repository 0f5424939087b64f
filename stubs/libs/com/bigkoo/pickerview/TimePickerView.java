// Stand-in for Android-PickerView 2.x (com.bigkoo.pickerview.TimePickerView): a dialog where the time is
// entered as text ("yyyy-MM-dd HH:mm", or "yyyy-MM" for YEAR_MONTH) and confirmed.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimePickerView {
    public enum Type { ALL, YEAR_MONTH }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final AlertDialog dialog;
    private final EditText input;
    private final SimpleDateFormat format;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        format = new SimpleDateFormat(type == Type.YEAR_MONTH ? "yyyy-MM" : "yyyy-MM-dd HH:mm", Locale.getDefault());
        format.setLenient(false);
        input = new EditText(context);
        input.setId(android.R.id.edit);
        input.setInputType(InputType.TYPE_CLASS_DATETIME);
        input.setHint(format.toPattern());
        input.setText(format.format(new Date()));
        dialog = new AlertDialog.Builder(context).setView(input)
                .setPositiveButton("确定", null).setNegativeButton("取消", null).create();
    }

    public void setTime(Date date) {
        input.setText(format.format(date == null ? new Date() : date));
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void setCyclic(boolean cyclic) {
        // no wheels to wrap around
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The parse is strict, so text such as a 13th month keeps the dialog open with the pattern
     * shown as an error, a case the library's wheels, offering only valid values, never meet.
     */
    public void show() {
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            Date date;
            try {
                date = format.parse(input.getText().toString().trim());
            } catch (ParseException e) {
                input.setError(format.toPattern());
                return;
            }
            dialog.dismiss();
            if (listener != null) listener.onTimeSelect(date);
        });
    }
}

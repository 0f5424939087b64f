/*
 * Builds one spannable string from the praise beans, each user name wrapped in a ClickableSpan
 * that calls the listener with its index, and shows it in this TextView.
 */
package com.torretro.dangjian.Views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torretro.dangjian.R;
import com.torretro.dangjian.data.dynamic.praise.PraiseBean;

import java.util.List;

/**
 * The names of those who praised, separated by commas; a tap on a name reports its position.
 * Hidden when nobody praised.
 */
public class PraiseListView extends TextView {

    private OnItemClickListener listener;

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Needed for the name spans to receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setDatas(List<PraiseBean> datas) {
        // The heart and a space lead the text, so two entries read "♥ A, B" with spans over A and
        // B only; the separators are not clickable.
        SpannableStringBuilder builder = new SpannableStringBuilder("\u2665 ");
        for (int i = 0; datas != null && i < datas.size(); i++) {
            if (i > 0) {
                builder.append(", ");
            }
            int start = builder.length(), position = i;
            // A null user name is shown as the text "null".
            builder.append(String.valueOf(datas.get(i).getUserName()));
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null) {
                        listener.onClick(position);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.main));
                }
            }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
        // The heart is still set as text when the list is empty, but the view is hidden then.
        setVisibility(datas == null || datas.isEmpty() ? GONE : VISIBLE);
    }
}

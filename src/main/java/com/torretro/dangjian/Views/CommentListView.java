/*
 * Turns a list of comment beans into one TextView per comment, stacked vertically and rebuilt in
 * full whenever the data changes. Each line gets a clickable span over the writer's name, plus
 * click and long-click listeners on the whole line. The span and the line click share the
 * nameClicked flag so one tap is reported only once.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torretro.dangjian.R;
import com.torretro.dangjian.data.dynamic.comment.CommentResultBean;

import java.util.List;

/**
 * One line per comment, "name:comment" or "name回复target:comment". A tap on the writer's name
 * reports that user; a tap or long press elsewhere on a line reports its position. Hidden without
 * comments.
 */
public class CommentListView extends LinearLayout {

    private List<CommentResultBean> datas;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private onReplyNameClcik onReplyNameClcik;
    /**
     * Set by a name tap so the line click that follows it is not reported as well.
     */
    private boolean nameClicked;

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    public interface onReplyNameClcik {
        void onItemLongClick(String userName, int userid);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setOnReplyNameClcik(onReplyNameClcik listener) {
        onReplyNameClcik = listener;
    }

    public void setDatas(List<CommentResultBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Drops every existing line and builds new ones, so any state held by the old TextViews is
     * lost.
     */
    public void notifyDataSetChanged() {
        removeAllViews();
        // Two density-independent pixels above and below each line, e.g. 6 px on a density-3
        // screen.
        int pad = (int) (2 * getResources().getDisplayMetrics().density);
        for (int i = 0; datas != null && i < datas.size(); i++) {
            CommentResultBean bean = datas.get(i);
            SpannableStringBuilder text = new SpannableStringBuilder();
            // Only the writer's name becomes a span; the reply target appended below stays plain
            // text, so tapping it counts as a line tap. A reply renders as "A回复B:text", a plain
            // comment as "A:text".
            appendName(text, bean.getReplyName(), bean.getReplyId());
            if (bean.getByReplyName() != null) {
                text.append("回复").append(bean.getByReplyName());
            }
            text.append(":").append(String.valueOf(bean.getComment()));
            TextView line = new TextView(getContext());
            line.setPadding(0, pad, 0, pad);
            line.setText(text);
            // Without a movement method the ClickableSpan would never receive taps.
            line.setMovementMethod(LinkMovementMethod.getInstance());
            int position = i;
            line.setOnClickListener(v -> {
                // A tap on the name runs the span first and the line's click afterwards; the flag
                // set by the span is consumed here so that tap is not also reported as a line
                // click.
                if (nameClicked) {
                    nameClicked = false;
                } else if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            });
            line.setOnLongClickListener(v -> {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(position);
                }
                // Returning true marks the long press as handled so no click follows it.
                return true;
            });
            addView(line);
        }
        // An empty or null list leaves no children, which hides the view.
        setVisibility(getChildCount() == 0 ? GONE : VISIBLE);
    }

    private void appendName(SpannableStringBuilder text, String name, int userId) {
        int start = text.length();
        text.append(String.valueOf(name));
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                nameClicked = true;
                // The posted reset clears the flag later in case no line click consumes it, so a
                // stale flag cannot swallow the next real tap.
                widget.post(() -> nameClicked = false);
                if (onReplyNameClcik != null) {
                    onReplyNameClcik.onItemLongClick(name, userId);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.main));
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}

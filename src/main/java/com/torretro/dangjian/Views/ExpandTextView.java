/*
 * Shows text capped at MAX_LINES and flips between capped and full length through the toggle below
 * it; expanded is the shared state that show() renders.
 */
package com.torretro.dangjian.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torretro.dangjian.R;

/**
 * Text cut to a few lines with a toggle below it ("全文" / "收起") that shows when the text is
 * longer. Each new text starts collapsed.
 */
public class ExpandTextView extends LinearLayout {

    private static final int MAX_LINES = 4;
    private final TextView content, toggle;
    private boolean expanded;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        content.setTextSize(15);
        toggle = new TextView(context);
        toggle.setTextSize(14);
        toggle.setTextColor(getResources().getColor(R.color.main));
        toggle.setPadding(0, (int) (4 * getResources().getDisplayMetrics().density), 0, 0);
        toggle.setOnClickListener(v -> {
            expanded = !expanded;
            show();
        });
        addView(content);
        addView(toggle);
    }

    public void setText(String text) {
        // Reset and hide the toggle first so a previous text's expanded state or toggle does not
        // carry over.
        expanded = false;
        content.setText(text);
        toggle.setVisibility(GONE);
        show();
        // Posted so the check runs after the new text is laid out and the line count is known;
        // five lines or more show the toggle.
        content.post(() -> toggle.setVisibility(content.getLineCount() > MAX_LINES ? VISIBLE : GONE));
    }

    private void show() {
        content.setMaxLines(expanded ? Integer.MAX_VALUE : MAX_LINES);
        toggle.setText(expanded ? "收起" : "全文");
    }
}

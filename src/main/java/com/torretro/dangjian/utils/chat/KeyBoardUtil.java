/*
 * Helpers for the chat emoji keyboard, built on the DefEmoticons table. initEmoticonsEditText
 * watches an input box and overlays each newly typed emoji with its icon as an ImageSpan.
 * getCommonAdapter builds the panel's cells, one per emoji plus a final delete cell, and reports
 * taps to the given listener. delClick removes the current selection, or the one code point before
 * the cursor.
 */
package com.torretro.dangjian.utils.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.sj.emoji.DefEmoticons;
import com.sj.emoji.EmojiBean;
import com.torretro.dangjian.utils.DimensUtils;

import java.util.HashMap;
import java.util.Map;

import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;

/**
 * 聊天表情键盘：表情面板的适配器、输入框里的表情显示和删除键
 */
public class KeyBoardUtil {
    /**
     * Passed as the click type for every cell of the common adapter; the big-image value is not
     * used in this class.
     */
    public static final int EMOTICON_CLICK_TEXT = 1;
    public static final int EMOTICON_CLICK_BIGIMAGE = 2;

    /**
     * 输入框里的 emoji 文字显示为表情图片
     */
    public static void initEmoticonsEditText(final EmoticonsEditText et) {
        // Built on each call; maps each emoji string to its drawable id for lookups while typing.
        final Map<String, Integer> icons = new HashMap<>();
        for (EmojiBean bean : DefEmoticons.sEmojiArray) {
            icons.put(bean.emoji, bean.icon);
        }
        et.addTextChangedListener(new TextWatcher() {
            // Range of the text just inserted, recorded in onTextChanged and read in
            // afterTextChanged.
            private int start, end;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                // Pasting 3 chars at offset 5 gives start 5 and end 8; a deletion inserts nothing,
                // gives an empty range, and nothing is scanned.
                this.end = start + count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Icons are 1.2 times the text size, so 40 px text gives 48 px squares.
                int size = (int) (et.getTextSize() * 1.2f);
                // Steps by code point so a surrogate pair is looked up as one emoji; the length
                // check keeps i inside the text if the text changed after onTextChanged.
                for (int i = start; i < end && i < s.length(); ) {
                    int count = Character.charCount(Character.codePointAt(s, i));
                    // The key is a single code point, so only table entries made of one code point
                    // can match.
                    Integer icon = icons.get(s.subSequence(i, i + count).toString());
                    // Skips places that already carry an ImageSpan, so running the scan again does
                    // not stack icons.
                    if (icon != null && s.getSpans(i, i + count, ImageSpan.class).length == 0) {
                        Drawable drawable = et.getResources().getDrawable(icon);
                        drawable.setBounds(0, 0, size, size);
                        s.setSpan(new ImageSpan(drawable), i, i + count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    i += count;
                }
            }
        });
    }

    /**
     * 表情面板：每个 emoji 一格，最后一格为删除键
     */
    public static ListAdapter getCommonAdapter(final Context context, final EmoticonClickListener listener) {
        final EmojiBean[] emojis = DefEmoticons.sEmojiArray;
        return new BaseAdapter() {
            @Override
            public int getCount() {
                // One extra cell for the delete key after the last emoji.
                return emojis.length + 1;
            }

            @Override
            public Object getItem(int position) {
                // The delete cell has no emoji, so its item is null.
                return position < emojis.length ? emojis[position] : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Recycled cells keep their setup; only new cells get the 6 dp padding and the 40
                // dp height.
                ImageView view = (ImageView) convertView;
                if (view == null) {
                    view = new ImageView(context);
                    int pad = DimensUtils.dipToPx(context, 6);
                    view.setPadding(pad, pad, pad, pad);
                    view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensUtils.dipToPx(context, 40)));
                }
                final boolean isDel = position == emojis.length;
                view.setImageResource(isDel ? android.R.drawable.ic_input_delete : emojis[position].icon);
                // The listener is bound again on every call because a recycled view may have shown
                // another position.
                view.setOnClickListener(v -> listener.onEmoticonClick(getItem(position), EMOTICON_CLICK_TEXT, isDel));
                return view;
            }
        };
    }

    /**
     * 删除光标前的一个字符（emoji 整个删除）或选中的文字
     */
    public static void delClick(EditText et) {
        Editable text = et.getText();
        int start = et.getSelectionStart();
        int end = et.getSelectionEnd();
        // A selection made in either direction is removed in full.
        if (start != end) {
            text.delete(Math.min(start, end), Math.max(start, end));
        } else if (start > 0) {
            // Steps back one code point so a surrogate-pair emoji goes in one press: with the
            // cursor at 7 after a two-char emoji at 5, chars 5 to 7 are deleted.
            text.delete(Character.offsetByCodePoints(text, start, -1), start);
        }
    }
}

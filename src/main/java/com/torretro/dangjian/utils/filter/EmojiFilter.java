/*
 * Input filter that drops emoji code points from typed or pasted text and keeps everything else.
 */
package com.torretro.dangjian.utils.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 过滤输入中的 emoji 表情
 */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        boolean removed = false;
        // Walks by code point, so both halves of a surrogate pair are kept or dropped together.
        for (int i = start; i < end; ) {
            int cp = Character.codePointAt(source, i);
            int count = Character.charCount(cp);
            if (isEmoji(cp)) {
                removed = true;
            } else {
                sb.append(source, i, i + count);
            }
            i += count;
        }
        // Returning null tells the framework to accept the input unchanged. The rebuilt text is
        // returned only when something was removed, and it carries no spans from the source.
        return removed ? sb : null;
    }

    private static boolean isEmoji(int cp) {
        // Covers the main emoji and symbol ranges plus the variation selector, zero-width joiner
        // and combining keycap mark, so these joining characters are dropped along with the emoji
        // they follow.
        return (cp >= 0x1F000 && cp <= 0x1FAFF)
                || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0x2300 && cp <= 0x23FF)
                || (cp >= 0x2B05 && cp <= 0x2B55)
                || cp == 0xFE0F || cp == 0x200D || cp == 0x20E3;
    }
}

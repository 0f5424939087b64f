// Stand-in for XhsEmoticonsKeyboard's emoji module (com.sj.emoji.DefEmoticons): the default emoji set, one
// per com.sj.emoji.R.mipmap picture; a picture named emoji_0x1f604 shows the code point U+1F604.
package com.sj.emoji;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;

public class DefEmoticons {
    public static final EmojiBean[] sEmojiArray;

    static {
        Field[] fields = R.mipmap.class.getFields();
        Arrays.sort(fields, Comparator.comparing(Field::getName));
        sEmojiArray = new EmojiBean[fields.length];
        for (int i = 0; i < fields.length; i++) {
            try {
                int codePoint = Integer.parseInt(fields[i].getName().substring("emoji_0x".length()), 16);
                sEmojiArray[i] = new EmojiBean(fields[i].getInt(null), new String(Character.toChars(codePoint)));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

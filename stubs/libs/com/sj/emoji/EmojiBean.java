// Stand-in for XhsEmoticonsKeyboard's emoji module (com.sj.emoji.EmojiBean): an emoji's picture and text.
package com.sj.emoji;

public class EmojiBean {
    public int icon;
    public String emoji;

    public EmojiBean(int icon, String emoji) {
        this.icon = icon;
        this.emoji = emoji;
    }
}

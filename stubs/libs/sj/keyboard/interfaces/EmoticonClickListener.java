// Stand-in for XhsEmoticonsKeyboard (sj.keyboard.interfaces.EmoticonClickListener).
package sj.keyboard.interfaces;

public interface EmoticonClickListener<T> {
    void onEmoticonClick(T o, int actionType, boolean isDelBtn);
}

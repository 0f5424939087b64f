// Stand-in for XhsEmoticonsKeyboard (sj.keyboard.widget.FuncLayout): the panel under the input bar that shows
// one function view (emoticons, apps, ...) at a time in place of the soft keyboard.
package sj.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class FuncLayout extends LinearLayout {
    public static final int DEF_KEY = Integer.MIN_VALUE;
    private final SparseArray<View> funcViews = new SparseArray<>();
    private final List<OnFuncKeyBoardListener> listeners = new ArrayList<>();
    private int currentKey = DEF_KEY;

    public interface OnFuncKeyBoardListener {
        void OnFuncPop(int height);

        void OnFuncClose();
    }

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    public void addFuncView(int key, View view) {
        if (funcViews.get(key) != null) return;
        funcViews.put(key, view);
        view.setVisibility(GONE);
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void addOnKeyBoardListener(OnFuncKeyBoardListener listener) {
        listeners.add(listener);
    }

    public int getCurrentFuncKey() {
        return currentKey;
    }

    public boolean isOnlyShowSoftKeyboard() {
        return currentKey == DEF_KEY;
    }

    /** Shows the view of key, or, when it is already shown, closes it and gives the soft keyboard back to editText. */
    public void toggleFuncView(int key, boolean isSoftKeyboardPop, EditText editText) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (currentKey == key && getVisibility() == VISIBLE) {
            hideAllFuncView();
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
            return;
        }
        if (isSoftKeyboardPop) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        for (int i = 0; i < funcViews.size(); i++)
            funcViews.valueAt(i).setVisibility(funcViews.keyAt(i) == key ? VISIBLE : GONE);
        currentKey = key;
        setVisibility(VISIBLE);
        for (OnFuncKeyBoardListener l : listeners) l.OnFuncPop(getHeight());
    }

    public void hideAllFuncView() {
        for (int i = 0; i < funcViews.size(); i++) funcViews.valueAt(i).setVisibility(GONE);
        currentKey = DEF_KEY;
        setVisibility(GONE);
        for (OnFuncKeyBoardListener l : listeners) l.OnFuncClose();
    }
}

/*
 * Builds its whole UI in code: a horizontal bar on top and a FuncLayout panel area beneath it. The
 * bar's modes live in visibility alone: btnVoice versus etChat marks voice or text mode, and
 * btnSend versus the plus view follows whether the text is empty. Panel keys FUNC_EMOTICON and
 * FUNC_APPS select the emoticon grid registered here or the extra panel a caller adds through
 * addFuncView; the hosting screen fills the grid with setAdapter and wires sending and voice
 * through the getters.
 */
package com.torretro.dangjian.Views.chat;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

/**
 * Chat input bar: a voice/keyboard switch, the text field (or the hold-to-talk button), an
 * emoticon switch and "+" for the extra panel, which turns into send while there is text. The
 * emoticon grid and the extra panel open below the bar in place of the soft keyboard.
 */
public class SimpleUserdefEmoticonsKeyBoard extends LinearLayout {

    private static final int FUNC_EMOTICON = 1;
    private static final int FUNC_APPS = 2;
    private final EmoticonsEditText etChat;
    private final Button btnVoice, btnSend;
    private final TextView voiceOrText, apps;
    private final GridView emoticons;
    private final FuncLayout funcLayout;

    public SimpleUserdefEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad / 2, pad, pad / 2);
        // Children go into the bar in this order: mode switch, text field, voice button, emoticon
        // switch, plus, send; the field and the voice button each take weight 1 and only one is
        // shown at a time.
        voiceOrText = button(bar, "语音");
        etChat = new EmoticonsEditText(context, null);
        etChat.setMaxLines(4);
        bar.addView(etChat, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        btnVoice = new Button(context);
        btnVoice.setText("按住 说话");
        btnVoice.setVisibility(GONE);
        bar.addView(btnVoice, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView face = button(bar, "表情");
        apps = button(bar, "+");
        btnSend = new Button(context);
        btnSend.setText("发送");
        btnSend.setVisibility(GONE);
        bar.addView(btnSend);
        addView(bar);
        funcLayout = new FuncLayout(context, null);
        emoticons = new GridView(context);
        emoticons.setNumColumns(7);
        funcLayout.addFuncView(FUNC_EMOTICON, emoticons);
        // 28 times 8dp gives 224dp of panel height, e.g. 672px at density 3.
        addView(funcLayout, LayoutParams.MATCH_PARENT, pad * 28);

        voiceOrText.setOnClickListener(v -> {
            // Reads the mode before reset, which only closes the keyboard and panels; a hidden
            // voice button means this tap switches into voice mode.
            boolean voice = btnVoice.getVisibility() != VISIBLE;
            reset();
            btnVoice.setVisibility(voice ? VISIBLE : GONE);
            etChat.setVisibility(voice ? GONE : VISIBLE);
            voiceOrText.setText(voice ? "键盘" : "语音");
            // Going back to text mode focuses the field and raises the soft keyboard at once, so
            // the user can type without a second tap.
            if (!voice) {
                etChat.requestFocus();
                imm().showSoftInput(etChat, 0);
            }
        });
        face.setOnClickListener(v -> toggle(FUNC_EMOTICON));
        apps.setOnClickListener(v -> toggle(FUNC_APPS));
        // Touching the field while a panel is open closes the panel so the soft keyboard can take
        // its place; returning false lets the field still handle the touch.
        etChat.setOnTouchListener((v, event) -> {
            if (funcLayout.getVisibility() == VISIBLE) {
                funcLayout.hideAllFuncView();
            }
            return false;
        });
        etChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send and plus are mutually exclusive: any text shows send, an empty field shows
                // plus.
                boolean empty = TextUtils.isEmpty(s);
                btnSend.setVisibility(empty ? GONE : VISIBLE);
                apps.setVisibility(empty ? VISIBLE : GONE);
            }
        });
    }

    private TextView button(LinearLayout bar, String text) {
        TextView button = new TextView(getContext());
        // 8dp padding on every side of the bar's text buttons.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        button.setText(text);
        button.setPadding(pad, pad, pad, pad);
        bar.addView(button);
        return button;
    }

    private InputMethodManager imm() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Opens a panel in text mode, leaving voice mode first.
     */
    private void toggle(int key) {
        if (btnVoice.getVisibility() == VISIBLE) {
            btnVoice.setVisibility(GONE);
            etChat.setVisibility(VISIBLE);
            voiceOrText.setText("语音");
        }
        funcLayout.toggleFuncView(key, true, etChat);
    }

    public void setAdapter(ListAdapter adapter) {
        emoticons.setAdapter(adapter);
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        funcLayout.addOnKeyBoardListener(listener);
    }

    public void addFuncView(View view) {
        // Registered under FUNC_APPS, the key the plus button toggles.
        funcLayout.addFuncView(FUNC_APPS, view);
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    public Button getBtnSend() {
        return btnSend;
    }

    public Button getBtnVoice() {
        return btnVoice;
    }

    /**
     * Closes the soft keyboard and any open panel.
     */
    public void reset() {
        imm().hideSoftInputFromWindow(etChat.getWindowToken(), 0);
        funcLayout.hideAllFuncView();
    }
}

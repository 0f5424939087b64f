/*
 * Runs one recording per press: DOWN checks the microphone permission and starts the
 * RecordStrategy, MOVE toggles the cancel state as the finger crosses a line above the button, and
 * UP or CANCEL stops the recorder and either deletes the file or passes its path to the
 * RecordListener. The recording flag ties the phases together, so moves and releases after a
 * refused press are ignored. Button captions go out through the optional setOnVicoeButtonText
 * callback.
 */
package com.torretro.dangjian.Views.chat;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torretro.dangjian.utils.HiToast;
import com.torretro.dangjian.utils.chat.RecordStrategy;

/**
 * Hold-to-talk on the voice button: records while pressed and hands the file over on release.
 * Sliding up off the button cancels; a press shorter than a second is dropped.
 */
public class VicoeTouchListener implements View.OnTouchListener {

    /**
     * Minimum press length in milliseconds; shorter recordings are deleted.
     */
    private static final long MIN_TIME = 1000;
    private final Context context;
    private RecordStrategy audioRecord;
    private RecordListener recordListener;
    private setOnVicoeButtonText buttonText;
    private long startTime;
    private boolean recording, cancel;

    public VicoeTouchListener(Context context) {
        this.context = context;
    }

    public interface RecordListener {
        void recordEnd(String path);
    }

    public interface setOnVicoeButtonText {
        void setText(String text);
    }

    public void setAudioRecord(RecordStrategy audioRecord) {
        this.audioRecord = audioRecord;
    }

    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    public void setOnVicoeButtonText(setOnVicoeButtonText buttonText) {
        this.buttonText = buttonText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    HiToast.showWarning("请允许录音权限");
                    // Consumes the press without recording; recording stays false, so the matching
                    // UP does nothing.
                    return true;
                }
                // setAudioRecord must have been called before the first granted press.
                audioRecord.ready();
                audioRecord.start();
                recording = true;
                cancel = false;
                startTime = System.currentTimeMillis();
                text("松开 结束");
                break;
            case MotionEvent.ACTION_MOVE:
                // Flips only when the cancel state disagrees with the finger position, so the
                // caption changes once per crossing; the line is half the button height above its
                // top edge, e.g. y < -50 for a 100px button.
                if (recording && cancel != event.getY() < -v.getHeight() / 2f) {
                    cancel = !cancel;
                    text(cancel ? "松开手指，取消发送" : "松开 结束");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!recording) {
                    break;
                }
                recording = false;
                audioRecord.stop();
                text("按住 说话");
                boolean tooShort = System.currentTimeMillis() - startTime < MIN_TIME;
                // A system ACTION_CANCEL discards the file like a slide-off; the too-short warning
                // shows only when the user did not slide away.
                if (cancel || tooShort || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    audioRecord.deleteOldFile();
                    if (tooShort && !cancel) {
                        HiToast.showWarning("录音时间太短");
                    }
                } else if (audioRecord.getFilePath() == null) {
                    // The recorder failed to start, so there is nothing to send.
                    HiToast.showWarning("录音失败");
                } else if (recordListener != null) {
                    recordListener.recordEnd(audioRecord.getFilePath());
                }
                break;
        }
        // Consuming every event keeps MOVE and UP events coming to this listener.
        return true;
    }

    private void text(String text) {
        if (buttonText != null) {
            buttonText.setText(text);
        }
    }
}

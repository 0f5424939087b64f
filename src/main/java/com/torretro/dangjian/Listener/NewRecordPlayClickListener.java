/*
 * Plays voice messages through one MediaPlayer that every instance shares via two static fields,
 * so starting one message stops any other. onClick toggles playback. Completion, a setup error or
 * the window root detaching all end in stopPlay, which releases the player and resets the playing
 * row's icon.
 */
package com.torretro.dangjian.Listener;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torretro.dangjian.data.node.findSMessage.SMessage;

/**
 * 点击播放语音消息；同一时间只播放一条，再次点击正在播放的那条则停止
 */
public class NewRecordPlayClickListener implements View.OnClickListener {
    private static MediaPlayer mediaPlayer;
    /**
     * The instance whose message is playing, or null; stopPlay uses it to undo that instance's
     * view changes.
     */
    private static NewRecordPlayClickListener playing;

    private final Context context;
    private final SMessage message;
    private final ImageView voiceIcon;
    private final TextView voiceLength;
    private final ImageView readPoint;
    private final boolean isReceived;
    private View root;
    private final View.OnAttachStateChangeListener detachStop = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if (playing == NewRecordPlayClickListener.this) {
                stopPlay();
            }
        }
    };

    public NewRecordPlayClickListener(Context context, SMessage message, ImageView voiceIcon, TextView voiceLength, ImageView readPoint, boolean isReceived) {
        this.context = context;
        this.message = message;
        this.voiceIcon = voiceIcon;
        this.voiceLength = voiceLength;
        this.readPoint = readPoint;
        this.isReceived = isReceived;
    }

    @Override
    public void onClick(View v) {
        // This is read before stopPlay, which clears playing, so a second tap on the playing
        // message only stops it.
        boolean same = playing == this;
        stopPlay();
        if (same || message.getFilePath() == null || message.getFilePath().isEmpty()) {
            return;
        }
        try {
            mediaPlayer = new MediaPlayer();
            // Only the first path of the message is played.
            mediaPlayer.setDataSource(context, Uri.parse(message.getFilePath().get(0)));
            mediaPlayer.setOnPreparedListener(mp -> {
                // Shows the length in whole seconds, at least 1: 2500 ms shows 2" and 400 ms shows
                // 1".
                voiceLength.setText(Math.max(1, mp.getDuration() / 1000) + "\"");
                voiceLength.setVisibility(View.VISIBLE);
                mp.start();
            });
            mediaPlayer.setOnCompletionListener(mp -> stopPlay());
            mediaPlayer.prepareAsync();
            // Set right after prepareAsync, so a tap or a detach before preparation finishes still
            // stops this player.
            playing = this;
            // The window's root leaves it only when the screen closes; a row leaves it on every
            // scroll or list refresh.
            root = voiceIcon.getRootView();
            root.addOnAttachStateChangeListener(detachStop);
            voiceIcon.setSelected(true);
            if (isReceived) {
                readPoint.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any setup failure releases the half-built player and clears the playing state.
            e.printStackTrace();
            stopPlay();
        }
    }

    private static void stopPlay() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playing != null) {
            // The detach listener is removed so listeners don't pile up on the root over repeated
            // plays.
            playing.root.removeOnAttachStateChangeListener(playing.detachStop);
            playing.voiceIcon.setSelected(false);
            playing = null;
        }
    }
}

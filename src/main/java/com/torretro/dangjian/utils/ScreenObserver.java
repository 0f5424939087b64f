/*
 * Forwards screen-on and screen-off broadcasts to a single listener. requestScreenStateUpdate
 * registers the receiver and must be paired with stopScreenStateUpdate on the same observer.
 * Calling stop without an earlier request makes unregisterReceiver throw.
 */
package com.torretro.dangjian.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听屏幕亮、灭
 */
public class ScreenObserver {
    private final Context mContext;
    /**
     * Replaced on each request; the receiver always calls the latest listener.
     */
    private ScreenStateListener mScreenStateListener;
    private final BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action is ignored, though the filter admits only these two.
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                mScreenStateListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                mScreenStateListener.onScreenOff();
            }
        }
    };

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();
    }

    public ScreenObserver(Context context) {
        mContext = context;
    }

    public void requestScreenStateUpdate(ScreenStateListener listener) {
        mScreenStateListener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        mContext.registerReceiver(mScreenReceiver, filter);
        // The broadcasts fire only on a change, so a screen that is already on is reported at
        // once; a screen that is already off gets no first call.
        if (((android.os.PowerManager) mContext.getSystemService(Context.POWER_SERVICE)).isInteractive()) listener.onScreenOn();
    }

    public void stopScreenStateUpdate() {
        mContext.unregisterReceiver(mScreenReceiver);
    }
}

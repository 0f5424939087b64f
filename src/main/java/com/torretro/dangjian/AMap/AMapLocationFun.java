/*
 * Gets one location with the AMap client and hands it to a callback on the main thread, or hands
 * null on any error. The constructor registers the object as the client's listener, and
 * getLocation starts the request. setCallback and onLocationChanged share callback, location and
 * located under one lock, so whichever of them runs second triggers delivery.
 */
package com.torretro.dangjian.AMap;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.torretro.dangjian.common.DangJianApplication;

/**
 * 高德单次定位；结果在主线程交给回调，定位失败时交给回调 null
 */
public class AMapLocationFun implements AMapLocationListener {
    private final AMapLocationClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CallBack callback;
    private AMapLocation location;
    private boolean located = false;

    public interface CallBack {
        void workLocation(AMapLocation location);
    }

    public AMapLocationFun() {
        client = new AMapLocationClient(Looper.getMainLooper(), DangJianApplication.getContext());
        client.setLocationListener(this);
    }

    public void getLocation() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.startLocation();
    }

    /**
     * 已经定位完成时立即交付结果
     */
    public synchronized void setCallback(CallBack callback) {
        this.callback = callback;
        if (located) {
            deliver();
        }
    }

    @Override
    public synchronized void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 means success; a null result or any other code is stored as null.
        location = aMapLocation != null && aMapLocation.getErrorCode() == 0 ? aMapLocation : null;
        located = true;
        // The client is stopped and destroyed after the first result, so each instance serves one
        // location.
        client.stopLocation();
        client.onDestroy();
        if (callback != null) {
            deliver();
        }
    }

    private void deliver() {
        final CallBack cb = callback;
        final AMapLocation result = location;
        mainHandler.post(() -> cb.workLocation(result));
    }
}

/*
 * ImageLoader calls these from its Glide request listener, on success and on failure.
 */
package com.torretro.dangjian.Glide.Listener;

/**
 * 图片加载结果回调
 */
public interface LoaderListener {
    void onSuccess();

    void onError();
}

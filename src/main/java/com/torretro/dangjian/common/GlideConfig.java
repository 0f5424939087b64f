/*
 * Glide module that, when Glide is configured, places the image disk cache in a folder of the
 * app's internal cache directory named by FileUtils.getImgPath(). The cache is capped at 1024 *
 * 1024 * 50 = 52,428,800 bytes.
 */
package com.torretro.dangjian.common;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;
import com.torretro.dangjian.utils.FileUtils;

public class GlideConfig implements GlideModule {
    /**
     * Computed once, when the class loads.
     */
    public static final String DEFAULT_SAVE_IMAGE_PATH = FileUtils.getImgPath();

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //图片磁盘缓存，上限50MB
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, DEFAULT_SAVE_IMAGE_PATH, 1024 * 1024 * 50));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // nothing to do here
    }
}

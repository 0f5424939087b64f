/*
 * Immutable image loading options, built with Builder and read by ImageLoader through
 * package-private final fields. Builder starts from a full-size thumbnail, SOURCE disk caching and
 * NORMAL priority, and any int left unset stays 0. Each of the two enums wraps one Glide value, so
 * a new caching or priority option needs a new constant carrying its Glide counterpart.
 */
package com.torretro.dangjian.Glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Glide 加载参数
 */
public class ImageLoadConfig {
    /**
     * 裁剪方式：1 居中裁剪，其它 不裁剪
     */
    final int cropType;
    final boolean asBitmap;
    final int placeHolderResId;
    final int errorResId;
    /**
     * Passed to Glide as the thumbnail size multiplier. 1f loads the thumbnail at full size, and
     * smaller values scale it down.
     */
    final float thumbnail;
    final DiskCache diskCache;
    final LoadPriority prioriy;

    /**
     * Each builder field is copied once, so later Builder calls don't change a config that is
     * already built.
     */
    private ImageLoadConfig(Builder builder) {
        cropType = builder.cropType;
        asBitmap = builder.asBitmap;
        placeHolderResId = builder.placeHolderResId;
        errorResId = builder.errorResId;
        thumbnail = builder.thumbnail;
        diskCache = builder.diskCache;
        prioriy = builder.prioriy;
    }

    public enum DiskCache {
        SOURCE(DiskCacheStrategy.SOURCE);

        final DiskCacheStrategy strategy;

        DiskCache(DiskCacheStrategy strategy) {
            this.strategy = strategy;
        }
    }

    public enum LoadPriority {
        NORMAL(Priority.NORMAL);

        final Priority priority;

        LoadPriority(Priority priority) {
            this.priority = priority;
        }
    }

    public static class Builder {
        private int cropType;
        private boolean asBitmap;
        private int placeHolderResId;
        private int errorResId;
        private float thumbnail = 1f;
        private DiskCache diskCache = DiskCache.SOURCE;
        private LoadPriority prioriy = LoadPriority.NORMAL;

        public Builder setCropType(int cropType) {
            this.cropType = cropType;
            return this;
        }

        public Builder setAsBitmap(boolean asBitmap) {
            this.asBitmap = asBitmap;
            return this;
        }

        public Builder setPlaceHolderResId(int placeHolderResId) {
            this.placeHolderResId = placeHolderResId;
            return this;
        }

        public Builder setErrorResId(int errorResId) {
            this.errorResId = errorResId;
            return this;
        }

        public Builder setThumbnail(float thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

        public Builder setDiskCacheStrategy(DiskCache diskCache) {
            this.diskCache = diskCache;
            return this;
        }

        public Builder setPrioriy(LoadPriority prioriy) {
            this.prioriy = prioriy;
            return this;
        }

        /**
         * Each call returns a new config, so one Builder can be changed and built again.
         */
        public ImageLoadConfig build() {
            return new ImageLoadConfig(this);
        }
    }
}

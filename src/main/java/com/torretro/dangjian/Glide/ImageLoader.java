/*
 * Loads a URL, resource id or Uri into an ImageView with Glide, shaping the request from an
 * ImageLoadConfig. Every public method passes to load, and they differ only by model type and by
 * whether GIF decoding is forced.
 */
package com.torretro.dangjian.Glide;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torretro.dangjian.Glide.Listener.LoaderListener;

/**
 * 按 ImageLoadConfig 用 Glide 把图片加载进 ImageView
 */
public class ImageLoader {

    /**
     * The GIF path depends only on which method the caller picks; the URL isn't checked with
     * ImgType.
     */
    public static void loadGif(ImageView view, String url, ImageLoadConfig config, LoaderListener listener) {
        load(view, url, config, listener, true);
    }

    public static void loadResId(ImageView view, int resId, ImageLoadConfig config, LoaderListener listener) {
        load(view, resId, config, listener, false);
    }

    public static void loadStringRes(ImageView view, String url, ImageLoadConfig config, LoaderListener listener) {
        load(view, url, config, listener, false);
    }

    public static void loadUri(ImageView view, Uri uri, ImageLoadConfig config, LoaderListener listener) {
        load(view, uri, config, listener, false);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void load(ImageView view, Object model, ImageLoadConfig config, final LoaderListener listener, boolean gif) {
        DrawableTypeRequest request = Glide.with(view.getContext()).load(model);
        // Only cropType 1 turns on centerCrop. The gif flag wins over asBitmap: with gif true and
        // asBitmap true, the image still decodes as a GIF.
        boolean crop = config.cropType == 1;
        // Raw types let the GIF, bitmap and drawable builders share one variable and one chain of
        // options.
        GenericRequestBuilder builder;
        if (gif) {
            builder = crop ? request.asGif().centerCrop() : request.asGif();
        } else if (config.asBitmap) {
            builder = crop ? request.asBitmap().centerCrop() : request.asBitmap();
        } else {
            builder = crop ? request.centerCrop() : request;
        }
        builder.placeholder(config.placeHolderResId)
                .error(config.errorResId)
                .thumbnail(config.thumbnail)
                .diskCacheStrategy(config.diskCache.strategy)
                .priority(config.prioriy.priority)
                .listener(new RequestListener() {
                    @Override
                    public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                        // Both callbacks return false, which leaves Glide to put the error or
                        // loaded image on the view itself; returning true would stop that.
                        listener.onError();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                        listener.onSuccess();
                        return false;
                    }
                })
                .into(view);
    }
}

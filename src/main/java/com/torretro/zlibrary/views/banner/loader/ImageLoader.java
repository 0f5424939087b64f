package com.torretro.zlibrary.views.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner image (an item of the list given to Banner.setImages) into its view.
 */
public interface ImageLoader {

    void displayImage(Context context, Object path, ImageView imageView);
}

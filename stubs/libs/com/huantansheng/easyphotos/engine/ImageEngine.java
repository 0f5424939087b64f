// Stand-in for EasyPhotos 3.x (com.huantansheng.easyphotos.engine.ImageEngine): how pictures are loaded.
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadPhoto(Context context, String path, ImageView imageView);
}

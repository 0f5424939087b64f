// Stand-in for EasyPhotos 3.x (com.huantansheng.easyphotos.EasyPhotos). Picking from the album is the
// device's part: the device stand-in puts the chosen file's path in devicePhoto before the album opens.
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {
    /** Path of the picture the album hands back on its next start(); null: the user leaves the album. */
    public static String devicePhoto;

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new AlbumBuilder();
    }
}

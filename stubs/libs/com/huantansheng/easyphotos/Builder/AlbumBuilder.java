// Stand-in for EasyPhotos 3.x (com.huantansheng.easyphotos.Builder.AlbumBuilder): start() gives the caller
// the picture the device chose (EasyPhotos.devicePhoto), or a cancel, on the main thread.
package com.huantansheng.easyphotos.Builder;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;

public class AlbumBuilder {
    public AlbumBuilder setFileProviderAuthority(String authority) {
        return this;
    }

    public void start(final SelectCallback callback) {
        final String path = EasyPhotos.devicePhoto;
        EasyPhotos.devicePhoto = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (path == null) {
                callback.onCancel();
                return;
            }
            ArrayList<Photo> photos = new ArrayList<>();
            photos.add(new Photo(path, Uri.fromFile(new File(path))));
            callback.onResult(photos, false);
        });
    }
}

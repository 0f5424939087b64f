// Stand-in for EasyPhotos 3.x (com.huantansheng.easyphotos.models.album.entity.Photo): a picked picture.
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

public class Photo {
    public String path;
    public Uri uri;

    public Photo(String path, Uri uri) {
        this.path = path;
        this.uri = uri;
    }
}

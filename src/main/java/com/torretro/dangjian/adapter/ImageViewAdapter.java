/*
 * Shows each ImageResultBean in a PhotoView cell, loading its mobile URL through GlideLoad.
 */
package com.torretro.dangjian.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.PhotoView.PhotoView;
import com.torretro.dangjian.data.image.ImageResultBean;

import java.util.List;

public class ImageViewAdapter extends BaseQuickAdapter<ImageResultBean> {

    public ImageViewAdapter(List<ImageResultBean> data) {
        super(R.layout.item_imagegrid, data);
    }

    @Override
    protected void convert(BaseViewHolder ViewHolder, ImageResultBean imagebean) {
        PhotoView photoView=ViewHolder.getView(R.id.images);
        // Loads on every bind, so a recycled cell is repointed to the current bean's image.
        GlideLoad.load(photoView,imagebean.getMobileUrl());
    }
}

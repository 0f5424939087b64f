/*
 * Turns comment entries into item_visitorderdetail rows. Each row shows the user's image and name,
 * a formatted creation time, expandable comment text and an image grid. Tapping an image in the
 * grid calls the CallBack set through setCallback, passing the entry's image list and the tapped
 * index.
 */
package com.torretro.dangjian.adapter.home;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.ExpandTextView;
import com.torretro.dangjian.Views.MultiImageView;
import com.torretro.dangjian.data.image.ImageResultBean;
import com.torretro.dangjian.data.vcreatpoint.VisitOrderDetailBean;
import com.torretro.zlibrary.utils.DateFormatUtil;
import com.torretro.zlibrary.utils.Verifier;

import java.util.List;

public class VisitOrderDetailAdapter extends BaseQuickAdapter<VisitOrderDetailBean.Content>{
    public VisitOrderDetailAdapter( List<VisitOrderDetailBean.Content> data) {
        super(R.layout.item_visitorderdetail, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final VisitOrderDetailBean.Content model) {
        GlideLoad.load((ImageView)baseViewHolder.getView(R.id.item_vod_useriv),model.getUserImageUrl());
        baseViewHolder.setText(R.id.item_vod_nametv, Verifier.existence(model.getUserName()));
        // createDate must be a numeric string, because Long.parseLong throws NumberFormatException
        // on null or non-numeric text.
        baseViewHolder.setText(R.id.item_vod_time, DateFormatUtil.formatDateTime(Long.parseLong(model.getCreateDate())));
        ExpandTextView content = baseViewHolder.getView(R.id.item_vod_content);
        content.setText(Verifier.existence(model.getComment()));
        MultiImageView multiImageView = baseViewHolder.getView(R.id.item_vod_multiimageview);
        // The grid is hidden first and shown again only when the entry has images, so a recycled
        // row never keeps the previous entry's grid. getImageList must not be null.
        multiImageView.setVisibility(View.GONE);
        if(model.getImageList().size()>0){
            multiImageView.setList(model.getImageList());
            multiImageView.setVisibility(View.VISIBLE);
        }
        // A new listener is created on every bind and captures the current model. setCallback must
        // have been called before any image is tapped, because mCallback is used without a check.
        multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                mCallback.workImage(model.getImageList(), position);
            }
        });
    }


    private CallBack mCallback;
    public interface CallBack{
        void workImage(List<ImageResultBean> list,int p);
    }


    public void setCallback(CallBack callback) {
        this.mCallback = callback;
    }
}

/*
 * Binds each ActivityShowResult to an item_actshow row: a head image, creator name, expandable
 * content, an optional read-only star rating, an optional image grid, a praise icon with its list
 * and count, and a floor label. Floor numbers come from totalElements, so the caller should call
 * setTotalElements before rows bind; left at 0, every floor label is zero or negative. Taps on
 * grid images and praise entries go to the CallBack given to setCallback. Taps on the like button,
 * head image and name go through the base adapter's child-click listener.
 */
package com.torretro.dangjian.adapter.home;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.ExpandTextView;
import com.torretro.dangjian.Views.MultiImageView;
import com.torretro.dangjian.Views.PraiseListView;
import com.torretro.dangjian.Views.SimpleRatingBar;
import com.torretro.dangjian.data.act.show.ActivityShowResult;
import com.torretro.dangjian.data.dynamic.praise.PraiseBean;
import com.torretro.dangjian.data.image.ImageResultBean;
import com.torretro.zlibrary.views.customview.CircleImageView;

import java.util.List;

public class ActShowAdapter extends BaseQuickAdapter<ActivityShowResult> {

    private CallBack mCallback;
    /**
     * Count that floor numbers are counted down from; it is 0 until setTotalElements is called.
     */
    private int totalElements = 0;

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public ActShowAdapter(List<ActivityShowResult> data) {
        super(R.layout.item_actshow, data);
    }


    /**
     * Reads the item at index 0 of the data list, not the end of it, and parses its id through its
     * string form. Returns null when the list is null or empty. An id whose string is not a whole
     * number makes parseLong throw NumberFormatException.
     */
    public Long getLastElementsId() {
        if (getData() == null || getData().size() == 0)
            return null;
        return Long.parseLong(getData().get(0).getId() + "");
    }

    @Override
    protected void convert(BaseViewHolder Holder, ActivityShowResult bean) {
        CircleImageView user_head = (CircleImageView) Holder.getView(R.id.item_actshow_useriv);
        ExpandTextView content = (ExpandTextView) Holder.getView(R.id.item_actshow_content);
        MultiImageView multiImageView = (MultiImageView) Holder.getView(R.id.item_actshow_multiimageview);
        ImageView praise = (ImageView) Holder.getView(R.id.item_actShow_like_isbtn);
        PraiseListView praiseListView = (PraiseListView) Holder.getView(R.id.item_actShow_praise);
        TextView floor = (TextView) Holder.getView(R.id.item_actshow_floor);
        // The floor equals totalElements minus the row's adapter position. For example, with
        // totalElements 10, position 0 shows 10 and position 9 shows 1, followed by the floor
        // string resource.
        floor.setText(totalElements - Holder.getAdapterPosition() + mContext.getResources().getString(R.string.floor));
        GlideLoad.loadHead(user_head, bean.getUserImageUrl());
        Holder.setText(R.id.item_actshow_nametv, bean.getCreater());
        content.setText(bean.getContent());
        SimpleRatingBar ratingBar = (SimpleRatingBar) Holder.getView(R.id.item_actshow_ratingbar);
        // Returning true consumes every touch, so the bar only displays the score and the user
        // cannot change it.
        ratingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Rows are recycled, so the bar is hidden first and shown again only when the score is
        // non-zero.
        ratingBar.setVisibility(View.GONE);
        if (bean.getAllScore() != 0) {
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setNumberOfStars(5);
            ratingBar.setRating(bean.getAllScore());
        }

        // Hidden first for recycled rows. The grid is shown whenever the image list is non-null,
        // even when it is empty.
        multiImageView.setVisibility(View.GONE);
        if (bean.getImageList() != null) {
            multiImageView.setVisibility(View.VISIBLE);
            multiImageView.setList(bean.getImageList());
            // Tapping needs mCallback to be set already. Otherwise the tap throws
            // NullPointerException.
            multiImageView.setOnItemClickListener((view, position) -> {
                mCallback.workImage(bean.getImageList(), position);
            });
        }
        if (bean.getIsPraise() == 1) {
            praise.setImageResource(R.mipmap.icon_zan);
        } else {
            praise.setImageResource(R.mipmap.btn_zan);
        }
        // The count is the praise list's size, so getPraiseList must not return null here.
        Holder.setText(R.id.item_actshow_praiseCount, bean.getPraiseList().size() + "");
        praiseListView.setDatas(bean.getPraiseList());
        praiseListView.setOnItemClickListener(position ->
                mCallback.onPraiseItemClick(position, bean.getPraiseList().get(position)));
        // Clicks on the like button, head image and name are passed to whatever child-click
        // listener is registered on the base adapter.
        Holder.setOnClickListener(R.id.item_actShow_like_isbtn, new OnItemChildClickListener())
                .setOnClickListener(R.id.item_actshow_useriv, new OnItemChildClickListener())
                .setOnClickListener(R.id.item_actshow_nametv, new OnItemChildClickListener());

    }

    /**
     * Receives grid-image taps with the full image list and tapped index, and praise-entry taps
     * with the index and matching PraiseBean.
     */
    public interface CallBack {
        void workImage(List<ImageResultBean> imageList, int position);

        void onPraiseItemClick(int position, PraiseBean praiseItem);
    }

    public void setCallback(CallBack callback) {
        mCallback = callback;
    }
}

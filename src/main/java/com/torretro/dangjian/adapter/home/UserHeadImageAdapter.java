/*
 * Shows users as head images with names in item_userheadimage rows. For each user, convert loads
 * the image URL into the ImageView through GlideLoad.loadHead and sets the user name text exactly
 * as given.
 */
package com.torretro.dangjian.adapter.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.data.act.actdetail.UserList;

import java.util.List;

public class UserHeadImageAdapter extends BaseQuickAdapter<UserList> {

    public UserHeadImageAdapter( List<UserList> data) {
        super(R.layout.item_userheadimage, data);

    }

    @Override
    protected void convert(BaseViewHolder Holder, UserList bean) {
        GlideLoad.loadHead((ImageView)Holder.getView(R.id.item_userheadimage_iv),bean.getUserImageUrl());
        Holder.setText(R.id.item_userheadimage_tv,bean.getUserName());
    }
}

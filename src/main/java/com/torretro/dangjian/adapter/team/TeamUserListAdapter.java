/*
 * Fills item_teamuser rows with a member's avatar and name, plus a marker image that appears only
 * for members whose party flag is "0".
 */
package com.torretro.dangjian.adapter.team;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.data.team.TeamUserinfoBean;
import com.torretro.zlibrary.utils.Verifier;

import java.util.List;

public class TeamUserListAdapter extends BaseQuickAdapter<TeamUserinfoBean> {


    public TeamUserListAdapter(List<TeamUserinfoBean> data) {
        super(R.layout.item_teamuser, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TeamUserinfoBean bean) {
        GlideLoad.loadHead((ImageView) holder.getView(R.id.item_teamuser_iv), Verifier.existence(bean.getUserImgUrl()));
        holder.setText(R.id.item_teamuser_tv, Verifier.existence(bean.getUserName()));

        ImageView imagetag = (ImageView) holder.getView(R.id.item_teamuser_imagetag);
        // The marker is hidden first on every bind, so a reused row that showed it for one member
        // does not keep showing it for the next.
        imagetag.setVisibility(View.GONE);

        //是否是党员，0 时显示标记
        String isparty = Verifier.existence(bean.getIsParty());
        if (isparty.equals("0")) {
            imagetag.setVisibility(View.VISIBLE);
        }

    }
}

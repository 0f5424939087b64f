/*
 * Binds ActResultBean activities exactly as HomeActivityAdapter does, with the same ids, tags and
 * state labels, but inflates item_homeactivity2 instead. That layout therefore has to contain
 * every view id used below, or getView returns nothing to bind. Nothing here adds click wiring, so
 * clicks are left to listeners on the base adapter.
 */
package com.torretro.dangjian.adapter.home;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.data.act.ActResultBean;
import com.torretro.zlibrary.utils.Verifier;

import java.util.List;

public class HomeActivityAdapter2 extends BaseQuickAdapter<ActResultBean> {


    public HomeActivityAdapter2(List<ActResultBean> data) {
        super(R.layout.item_homeactivity2, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ActResultBean resultBean) {
        ImageView image = (ImageView) baseViewHolder.getView(R.id.item_homeactivity_image);
        GlideLoad.load(image, resultBean.getImage());
        baseViewHolder.setText(R.id.item_homeactivity_title, Verifier.existence(resultBean.getTitleName()));
        baseViewHolder.setText(R.id.item_homeactivity_address, Verifier.existence(resultBean.getAddress()));
        baseViewHolder.setText(R.id.item_homeactivity_byname, Verifier.existence(resultBean.getCreaterName()));
        // Tags use GONE so that a hidden tag leaves no gap. Both are reset on each bind for
        // recycled rows.
        baseViewHolder.getView(R.id.item_homeactivity_tagthree).setVisibility(resultBean.isHeatMark() ? View.VISIBLE : View.GONE);
        baseViewHolder.getView(R.id.item_homeactivity_tagthree2).setVisibility(resultBean.isOpenness() ? View.VISIBLE : View.GONE);
        // The member count is turned into text by appending an empty string.
        baseViewHolder.setText(R.id.item_homeactivity_tagtwo, Verifier.existence(resultBean.getMemberCount()) + "");
        // State 1 gets the first label, 2 and 3 share the second, and 4 gets the third. Any other
        // value clears the label so a reused row never shows a stale status.
        if (resultBean.getActivityState() == 1) {
            baseViewHolder.setText(R.id.item_homeactivity_status, "报名中");
        } else if (resultBean.getActivityState() == 2 || resultBean.getActivityState() == 3) {
            baseViewHolder.setText(R.id.item_homeactivity_status, "已报名");
        } else if (resultBean.getActivityState() == 4) {
            baseViewHolder.setText(R.id.item_homeactivity_status, "已结束");
        } else {
            baseViewHolder.setText(R.id.item_homeactivity_status, "");
        }
    }
}

/*
 * Binds each study-type content entry into the second home-learn row layout, loading its image and
 * showing its system name as the title.
 */
package com.torretro.dangjian.adapter.learn;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torretro.dangjian.Entiy.queryStudyTypeBean;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.zlibrary.utils.Verifier;

import java.util.List;

public class LearnListAdapter2 extends BaseQuickAdapter<queryStudyTypeBean.Data.Content> {
    public LearnListAdapter2(List<queryStudyTypeBean.Data.Content> data) {
        super(R.layout.item_homelearn2, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, queryStudyTypeBean.Data.Content data) {
        // Only the image and title are filled here; this row carries no date, author or tag chips.
        GlideLoad.load(baseViewHolder.getView(R.id.item_homelearn_image),data.getImageUrl());
        baseViewHolder.setText(R.id.item_homelearn_title, Verifier.existence(data.getSystemName()));
    }
}

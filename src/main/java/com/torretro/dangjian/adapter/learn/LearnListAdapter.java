/*
 * Binds each learning item into the home-learn row layout. Each row shows the logo image, the
 * title, the creation date with a publish-time prefix, the author name, and up to two tag chips
 * taken from a comma-separated tag string.
 */
package com.torretro.dangjian.adapter.learn;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.data.Learn.Learn;
import com.torretro.zlibrary.utils.DateFormatUtil;
import com.torretro.zlibrary.utils.Verifier;

import java.util.List;

public class LearnListAdapter extends BaseQuickAdapter<Learn.ResultBean> {
    public LearnListAdapter(List<Learn.ResultBean> data) {
        super(R.layout.item_homelearn, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, Learn.ResultBean resultBean) {
        GlideLoad.load(baseViewHolder.getView(R.id.item_homelearn_image),resultBean.getLogoUrl());
        baseViewHolder.setText(R.id.item_homelearn_title, Verifier.existence(resultBean.getTitle()));
        baseViewHolder.setText(R.id.item_homelearn_time,"发布时间："+ DateFormatUtil.getTimeYMD(resultBean.getCreateDate()));
        baseViewHolder.setText(R.id.item_homelearn_byname,resultBean.getCreaterName());
        // Tag chips are shown or hidden on every bind because rows are recycled, and a chip left
        // from an earlier item would otherwise stay visible. For the tag "a,b,c" only "a" and "b"
        // are shown; for "a" alone the second chip is hidden.
        if (!Verifier.isNull(resultBean.getTag())){
            String[] tagsts=resultBean.getTag().split(",");
            if (tagsts.length>0){
                baseViewHolder.setText(R.id.item_homelearn_tagone,tagsts[0])
                        .setVisible(R.id.item_homelearn_tagone,true);
            }
            if (tagsts.length>1){
                baseViewHolder.setText(R.id.item_homelearn_tagtwo,tagsts[1])
                        .setVisible(R.id.item_homelearn_tagtwo,true);
            }else {
                baseViewHolder.setVisible(R.id.item_homelearn_tagtwo,false);
            }
        }else {
            baseViewHolder.setVisible(R.id.item_homelearn_tagone,false)
                    .setVisible(R.id.item_homelearn_tagtwo,false);
        }
    }
}

/*
 * Fills item_visitpointdetail rows with the sequence number, the title, a reviewer-count label and
 * a prise tag that shows only when the entry is marked as prised.
 */
package com.torretro.dangjian.adapter.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torretro.dangjian.R;
import com.torretro.dangjian.data.vcreatpoint.VisitPointDetailListBean;
import com.torretro.zlibrary.utils.Verifier;

import java.util.List;

public class VisitPointDetailAdapter extends BaseQuickAdapter<VisitPointDetailListBean.Content> {


    public VisitPointDetailAdapter(List<VisitPointDetailListBean.Content> data) {
        super(R.layout.item_visitpointdetail, data);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VisitPointDetailListBean.Content model) {

        baseViewHolder.setText(R.id.item_visitpoint_order, Verifier.existence(model.getSequenceNumber()));
        baseViewHolder.setText(R.id.item_rankinglist_title, Verifier.existence(model.getTitle()));
        // The label reads "number of reviewers", then the count, then "people". When
        // Verifier.isNull reports the score number as null, the count shows 0.
        baseViewHolder.setText(R.id.score,"点评人数"+(Verifier.isNull(model.getScoreNumber())?0:Verifier.existence(model.getScoreNumber()))+"人");

        // INVISIBLE keeps the tag's space when there is no prise, so the row's layout does not
        // shift between entries.
        if(model.isPrise()){
            baseViewHolder.getView(R.id.item_rankinglist_tagssupport).setVisibility(View.VISIBLE);
        }else{
            baseViewHolder.getView(R.id.item_rankinglist_tagssupport).setVisibility(View.INVISIBLE);
        }
    }
}

/*
 * Turns each visit point into an item_visitpoint row. Each row shows the logo loaded through
 * GlideLoad, the title, a five-star bar set from the total average that ignores touches, the
 * summary parsed as HTML, and the address.
 */
package com.torretro.dangjian.adapter.home;

import android.content.Context;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.SimpleRatingBar;
import com.torretro.dangjian.data.vcreatpoint.VisitPointBean;
import com.torretro.zlibrary.utils.Verifier;

import java.util.List;

//遇见党徽点列表适配
public class VisitPointAdapter extends BaseQuickAdapter<VisitPointBean.Content> {


    private Context mContext ;
    public VisitPointAdapter(Context context,List<VisitPointBean.Content> data) {
        super(R.layout.item_visitpoint, data);

        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VisitPointBean.Content model) {

        ImageView imageView=(ImageView) baseViewHolder.getView(R.id.item_visitpoint_image);
        GlideLoad.load(imageView, model.getAbsoluteLogoPath());
        baseViewHolder.setText(R.id.item_visitpoint_title, Verifier.existence(model.getTitle()));
        // Returning true consumes every touch, so the user cannot change the rating.
        baseViewHolder.getView(R.id.aad_ratingBar).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        SimpleRatingBar totalAvg= (SimpleRatingBar)baseViewHolder.getView(R.id.aad_ratingBar);
        totalAvg.setNumberOfStars(5);
        // The total average is cast to float; the bar has five stars set on every bind.
        totalAvg.setRating((float) model.getTotalAvg());
        // Verifier.existence is applied before the summary is parsed, and Html.fromHtml then turns
        // any markup in the summary into styled text instead of showing the tags.
        baseViewHolder.setText(R.id.item_visitpoint_content, Html.fromHtml(Verifier.existence(model.getSummary())));
        baseViewHolder.setText(R.id.item_visitpoint_address, Verifier.existence(model.getAddress()));

    }
}

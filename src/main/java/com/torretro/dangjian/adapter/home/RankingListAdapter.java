/*
 * Turns each ranking entry into an item_rankinglist row through BaseQuickAdapter's convert
 * callback. Each row shows a 1-based rank on a badge that differs for the first three places, a
 * title cut to seven characters, a prise count that appears only when it is positive, and a
 * five-star bar the user cannot change. The sortColumn field is set in the constructor or through
 * setSortColumn and is read on every bind. It decides whether the stars and the number beside them
 * come from the content averages or the experience averages.
 */
package com.torretro.dangjian.adapter.home;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.SimpleRatingBar;
import com.torretro.dangjian.data.vcreatpoint.RankingBean;
import com.torretro.zlibrary.utils.Verifier;

import java.util.List;

public class RankingListAdapter extends BaseQuickAdapter<RankingBean.Content> {


    private Context mContext ;

    /**
     * The new value only affects rows bound after this call, because nothing here triggers a
     * refresh; visible rows keep their old scores until they are rebound.
     */
    public void setSortColumn(String sortColumn) {
        this.sortColumn = sortColumn;
    }

    // "contentAvg" ranks by content score, anything else by experience score
    private  String sortColumn;


    /**
     * sortColumn must not be null, because convert calls equals on it for every row.
     */
    public RankingListAdapter(Context mcontext, List<RankingBean.Content> data,String sortColumn) {
        super(R.layout.item_rankinglist, data);
        this.sortColumn=sortColumn;
        mContext=mcontext;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, RankingBean.Content model) {
        // The rank is the holder's position plus one, so position 0 shows "1" and position 3 shows
        // "4".
        baseViewHolder.setText(R.id.item_rankinglist_ranking,""+(baseViewHolder.getPosition()+1));
        // For any non-negative position exactly one of these four checks sets a badge. Setting one
        // on every bind matters because a recycled holder would otherwise keep the badge of the
        // row it showed before.
        if(baseViewHolder.getPosition()==0){
            baseViewHolder.setBackgroundRes(R.id.item_rankinglist_ranking,R.drawable.shape_1);
        }
        if(baseViewHolder.getPosition()==1){
            baseViewHolder.setBackgroundRes(R.id.item_rankinglist_ranking,R.drawable.shape_2);
        }
        if(baseViewHolder.getPosition()==2){
            baseViewHolder.setBackgroundRes(R.id.item_rankinglist_ranking,R.drawable.shape_3);
        }
        if(baseViewHolder.getPosition()>2){
            baseViewHolder.setBackgroundRes(R.id.item_rankinglist_ranking,R.drawable.shape_other);
        }
        // A title longer than seven characters is cut to its first seven characters followed by
        // "...". getVisitTitle must not return null, because length() is called on it before
        // Verifier.existence ever sees it.
        if(model.getVisitTitle().length()>7) {
            baseViewHolder.setText(R.id.item_rankinglist_title, Verifier.existence(model.getVisitTitle().substring(0, 7)+"..."));
        }else{
            baseViewHolder.setText(R.id.item_rankinglist_title, Verifier.existence(model.getVisitTitle()));
        }
        if(model.getPriseNum()>0) {
            baseViewHolder.setText(R.id.item_rankinglist_tagssupport, "" + model.getPriseNum());
            baseViewHolder.setVisible(R.id.item_rankinglist_tagssupport,true);
        }else{
            baseViewHolder.setVisible(R.id.item_rankinglist_tagssupport,false);
        }

        // The listener returns true, so it consumes every touch event and the bar only displays a
        // score.
        baseViewHolder.getView(R.id.aad_ratingBar).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        SimpleRatingBar totalAvg= baseViewHolder.getView(R.id.aad_ratingBar);
        totalAvg.setNumberOfStars(5);
        // Both branches test the same sortColumn value, so the stars (the *Show value cast to
        // float) and the text score (the raw average) always come from the same field.
        if(sortColumn.equals("contentAvg")){
            totalAvg.setRating((float) model.getContentAvgShow());
        }else{
            totalAvg.setRating((float) model.getExperienceAvgShow());
        }
        if(sortColumn.equals("contentAvg")){
            baseViewHolder.setText(R.id.item_rankinglist_hotnum, Verifier.existence(""+model.getContentAvg()));
        }else{
            baseViewHolder.setText(R.id.item_rankinglist_hotnum, Verifier.existence(""+model.getExperienceAvg()));
        }







    }


}

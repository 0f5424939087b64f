/*
 * Shows the options of one score activity through a plain BaseAdapter. Until
 * scoreOverdueOrScored(true) is called, each row is a rating bar whose changes are written
 * straight back into the option model, so getRatingList or getList returns the user's ratings.
 * After that call, rows show a progress bar and the option's average score instead. setDatas swaps
 * in a new list and redraws.
 */
package com.torretro.dangjian.adapter.review;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torretro.dangjian.Entiy.ScoreListBean;
import com.torretro.dangjian.R;
import com.torretro.zlibrary.utils.Verifier;

import java.util.List;

public class ScoreOptionsAdapter extends BaseAdapter {
    private List<ScoreListBean.Data.VoteOptionVosBean> list;
    private Context context;
    /**
     * Set this before the rows are drawn. The setter does not call notifyDataSetChanged, so
     * visible rows only switch mode on the next redraw.
     */
    private boolean scoreOverdueOrScored = false;//标记评分是否结束或者过期

    public ScoreOptionsAdapter(Context context, List<ScoreListBean.Data.VoteOptionVosBean> l) {
        this.context = context;
        this.list = l;
    }

    public void scoreOverdueOrScored(boolean scoreOverdue) {
        this.scoreOverdueOrScored = scoreOverdue;
    }

    public void setDatas(List<ScoreListBean.Data.VoteOptionVosBean> l) {
        this.list = l;
        notifyDataSetChanged();
    }

    public List<ScoreListBean.Data.VoteOptionVosBean> getList() {
        return list;
    }



    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(R.layout.item_actscore, null);
        RatingBar ratingBar = convertView.findViewById(R.id.ias_ratingBar);
        ProgressBar progressBar = convertView.findViewById(R.id.rect_progress);
        TextView name = convertView.findViewById(R.id.ias_name);
        TextView avg = convertView.findViewById(R.id.ias_avg);
        ScoreListBean.Data.VoteOptionVosBean model = list.get(position);
        // Options are numbered from 1, so position 0 shows "1." before its content.
        name.setText((position + 1) + "." + Verifier.existence(model.getContent()));
        if (scoreOverdueOrScored == true){
            ratingBar.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            // The average is scaled by ten for the bar, so an average of 4.5 becomes progress 45.
            progressBar.setProgress((int)(10*model.getOptionValueAvg()));
            avg.setText(Verifier.existence(model.getOptionValueAvg())+"分");
        }else {
            ratingBar.setRating((float) model.getOptionValue());
            ratingBar.setOnRatingBarChangeListener(((ratingBar1, rating, fromUser) -> {
                // The rating is stored on the model object itself, which is the same element held
                // in list, so no separate copy of the ratings is kept.
                model.setOptionValue(rating);
            }));
        }



        return convertView;
    }

    public List<ScoreListBean.Data.VoteOptionVosBean> getRatingList() {
        return list;
    }
}

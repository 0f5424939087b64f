/*
 * A RecyclerView adapter that draws the same item_rankinglist row as RankingListAdapter, but keeps
 * its own list and uses a ButterKnife-bound ViewHolder. onCreateViewHolder inflates a row, and the
 * ViewHolder constructor binds its views and registers itself as the row's click listener.
 * onBindViewHolder fills a row from data.get(position). A click is passed to the optional
 * OnItemClickListener together with the holder's position. sortColumn picks content or experience
 * scores, and SetDate appends entries to the held list and redraws every row.
 */
package com.torretro.dangjian.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.SimpleRatingBar;
import com.torretro.dangjian.data.vcreatpoint.RankingBean;
import com.torretro.zlibrary.utils.Verifier;

import java.util.List;

public class RankingListAdapter2 extends RecyclerView.Adapter<RankingListAdapter2.ViewHolder> {


    /**
     * May stay null, in which case row clicks are ignored.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * This is the caller's list itself, not a copy: SetDate adds to it and getData hands back the
     * same object.
     */
    private List<RankingBean.Content> data;
    private Context mContext;
    // "contentAvg" ranks by content score, anything else by experience score
    private String sortColumn;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    public RankingListAdapter2(Context mcontext, List<RankingBean.Content> data, String sortColumn) {
        this.sortColumn = sortColumn;
        mContext = mcontext;
        this.data = data;
    }

    /**
     * Nothing is redrawn here; the change shows once rows are bound again.
     */
    public void setSortColumn(String sortColumn) {
        this.sortColumn = sortColumn;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent is passed with attachToRoot false, so the parent's layout params apply but
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rankinglist, viewGroup, false);

        ViewHolder holdView = new ViewHolder(view);
        return holdView;
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.item_rankinglist_ranking.setText("" + (position + 1));
        final RankingBean.Content model = data.get(position);
        // The else-if chain sets exactly one badge on every bind, which replaces whatever badge a
        // recycled holder carried.
        if (position == 0) {
            viewHolder.item_rankinglist_ranking.setBackgroundResource(R.drawable.shape_1);
        } else if (position == 1) {
            viewHolder.item_rankinglist_ranking.setBackgroundResource(R.drawable.shape_2);
        } else if (position == 2) {
            viewHolder.item_rankinglist_ranking.setBackgroundResource(R.drawable.shape_3);
        } else {
            viewHolder.item_rankinglist_ranking.setBackgroundResource(R.drawable.shape_other);
        }
        // A title over seven characters shows its first seven characters plus "...". The title
        // must not be null.
        if (model.getVisitTitle().length() > 7) {
            viewHolder.item_rankinglist_title.setText(Verifier.existence(model.getVisitTitle().substring(0, 7) + "..."));
        } else {
            viewHolder.item_rankinglist_title.setText(Verifier.existence(model.getVisitTitle()));
        }
        if (model.getPriseNum() > 0) {
            viewHolder.item_rankinglist_tagssupport.setText("" + model.getPriseNum());
            viewHolder.item_rankinglist_tagssupport.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the count's space from the row, so the row lays out as if the count
            // were absent.
            viewHolder.item_rankinglist_tagssupport.setVisibility(View.GONE);
        }

        // Returning true consumes every touch, so the bar stays display-only.
        viewHolder.aad_ratingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        SimpleRatingBar totalAvg = viewHolder.aad_ratingBar;
        totalAvg.setNumberOfStars(5);
        // sortColumn must not be null. Both checks use it, so the stars and the text score come
        // from the same field.
        if (sortColumn.equals("contentAvg")) {
            totalAvg.setRating((float) model.getContentAvgShow());
        } else {
            totalAvg.setRating((float) model.getExperienceAvgShow());
        }
        if (sortColumn.equals("contentAvg")) {
            viewHolder.item_rankinglist_hotnum.setText(Verifier.existence("" + model.getContentAvg()));
        } else {
            viewHolder.item_rankinglist_hotnum.setText(Verifier.existence("" + model.getExperienceAvg()));
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public List<RankingBean.Content> getData() {
        return data;
    }

    /**
     * Appends rather than replaces: a 10-entry list plus 10 new entries gives 20 rows ranked 1 to
     * 20. notifyDataSetChanged then rebinds every row.
     */
    public void SetDate(List<RankingBean.Content> date) {
        this.data.addAll(date);
        notifyDataSetChanged();
    }

    /**
     * An inner, non-static class, so onClick reads the adapter's current mOnItemClickListener at
     * the moment of the click.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.item_rankinglist_hotnum)
        TextView item_rankinglist_hotnum;
        @Bind(R.id.item_rankinglist_title)
        TextView item_rankinglist_title;
        @Bind(R.id.item_rankinglist_ranking)
        TextView item_rankinglist_ranking;
        @Bind(R.id.item_rankinglist_tagssupport)
        TextView item_rankinglist_tagssupport;
        @Bind(R.id.aad_ratingBar)
        SimpleRatingBar aad_ratingBar;

        public ViewHolder(View itemView) {
            super(itemView);
            // The views are bound before anything in the holder reads them.
            ButterKnife.bind(this, itemView);
            // 将这个类作为itemView的onCLickListener
            // 当调用onClick时会调用这个类被重写的onClick方法
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

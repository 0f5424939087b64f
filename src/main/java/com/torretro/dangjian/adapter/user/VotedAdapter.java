/*
 * Lists the options of a finished vote, one row per option. Each row shows the option's image, its
 * numbered text, its vote count, its share as text and as a progress bar, and an arrow that
 * appears only when the option has descriptions. Percentages are computed once in the constructor
 * from each option's count and the total passed in, then stored back on the option beans. Tapping
 * the image opens it in ViewPagerActivity; tapping the arrow passes the descriptions to the
 * CallBack.
 */
package com.torretro.dangjian.adapter.user;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torretro.dangjian.Entiy.VoteDetailBean;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.imagepager.ViewPagerActivity;
import com.torretro.zlibrary.utils.PLOG;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.customview.ConnerImageView;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class VotedAdapter extends BaseAdapter {

    private Context context;
    private List<VoteDetailBean.DataBean.VoteOptionListBean> voteOptionList;
    /**
     * Optional. removeCallBack clears it, and tapping the arrow while it is null does nothing.
     */
    private CallBack callBack;

    public VotedAdapter(Context context, List<VoteDetailBean.DataBean.VoteOptionListBean> datas ,int voteTotal) throws ExecutionException {
        this.context = context;
        this.voteOptionList = datas;
        calculateVoteResult(voteOptionList,voteTotal);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void removeCallBack(){
        this.callBack = null;
    }


    /**
     *<p>Description: 计算投票结果</p>
     */
    private void calculateVoteResult(List<VoteDetailBean.DataBean.VoteOptionListBean> voteOptionList,int voteTotal) throws ExecutionException {
        PLOG.printD("calculateVoteResult","voteTotal="+voteTotal);
        // With a total of zero no percentage is set, so each bean keeps whatever percentage it
        // already held.
        if (voteTotal==0)return ;
        for (VoteDetailBean.DataBean.VoteOptionListBean bean : voteOptionList) {
            PLOG.printD("calculateVoteResult","bean.getCount()="+bean.getCount());
            BigDecimal count = new BigDecimal(bean.getCount());
            BigDecimal total = new BigDecimal(voteTotal);

            // Rounds to three decimals with banker's rounding: 1 vote of 3 gives 0.333, and 2 of 3
            // gives 0.667.
            BigDecimal decimal = count.divide(total, 3, BigDecimal.ROUND_HALF_EVEN);
            PLOG.printD("calculateVoteResult","decimal="+decimal.doubleValue());
            bean.setPercentage(decimal.doubleValue());
        }
    }


    @Override
    public int getCount() {
        return voteOptionList.size();
    }

    @Override
    public Object getItem(int position) {
        return voteOptionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_vote_voted, null);
        ViewHolder holder = new ViewHolder(inflate);
        VoteDetailBean.DataBean.VoteOptionListBean model = voteOptionList.get(position);
        // An option without an image gets an empty URL, and that empty URL is handed both to
        // GlideLoad and to the logo click listener.
        String url = "";
        if(model.getImageVo() != null) {
            url = model.getImageVo().getMobileUrl();
        }
        GlideLoad.load(holder.ivvLogo, url);
        // Options are numbered from 1, so position 0 shows "1." before its content.
        holder.ivvContent.setText((position + 1) + "." + Verifier.existence(model.getContent()));
        holder.ivvVoteSum.setText(model.getCount() + context.getString(R.string.ticket));
        // The stored fraction becomes a whole percentage. For example, 0.333 times 1000 rounds to
        // 333, and integer division by 10 truncates that to 33, shown as "33%".
        holder.ivvVotePercentage.setText(((int)(Math.round(model.getPercentage()*1000)/10))+"%");
        // The animated setProgress overload exists from API 24; older versions set the bar without
        // animation.
        if (Build.VERSION.SDK_INT >= 24) {
            holder.ivvProgress.setProgress((int)(Math.round(model.getPercentage()*1000)/10),true);
        } else {
            holder.ivvProgress.setProgress((int)(Math.round(model.getPercentage()*1000)/10));
        }
        holder.ivvLogo.setOnClickListener(new LogoClickListener(context, url));
        // Only options with descriptions show the arrow, and its listener keeps that option's
        // descriptions to pass on when tapped.
        if (Verifier.isNotNUll(model.getDescriptions())) {
            holder.ivvMenu.setVisibility(View.VISIBLE);
            holder.ivvMenu.setOnClickListener(new ArrowMenuClickListener(model.getDescriptions()));
        } else {
            holder.ivvMenu.setVisibility(View.GONE);
        }
        return inflate;
    }

    static class ViewHolder {
        @Bind(R.id.ivv_logo)
        ConnerImageView ivvLogo;
        @Bind(R.id.ivv_content)
        TextView ivvContent;
        @Bind(R.id.ivv_progress)
        ProgressBar ivvProgress;
        @Bind(R.id.ivv_voteSum)
        TextView ivvVoteSum;
        @Bind(R.id.ivv_votePercentage)
        TextView ivvVotePercentage;
        @Bind(R.id.ivv_menu)
        View ivvMenu;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds one option's descriptions. It reads callBack at tap time, not at bind time, so a
     * callback set or removed after the row was built still applies.
     */
    class ArrowMenuClickListener implements View.OnClickListener {
        String html;

        public ArrowMenuClickListener(String html) {
            this.html = html;
        }

        @Override
        public void onClick(View v) {
            PLOG.printD("VoteSendAdapter","富文本="+html);
            if (callBack != null) {
                callBack.showDetail(html);
            }

        }
    }

    /**
     * Opens the option's image URL in the gallery screen through
     * ViewPagerActivity.toGalleryFromUrl.
     */
    class LogoClickListener implements View.OnClickListener {
        private Context context;
        private String url;

        public LogoClickListener(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            ViewPagerActivity.toGalleryFromUrl(context, url);
        }
    }

    /**
     * Implemented by the screen that displays an option's descriptions when its arrow is tapped.
     */
    public interface CallBack {
        void showDetail(String html);
    }
}

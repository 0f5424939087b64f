/*
 * Shows the options of a vote as rows with a choice button, a numbered text, an image and an
 * optional detail menu, and collects the ids of the chosen options. The selection state lives in
 * each option model. A row click toggles it, and when voteType is 0 the click also clears every
 * other option. Tapping the image passes its url to ViewPagerActivity.toGalleryFromUrl. Tapping
 * the menu hands the option's descriptions to the CallBack, which the caller sets and removes.
 */
package com.torretro.dangjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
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

import java.util.ArrayList;
import java.util.List;

public class VoteSendAdapter extends android.widget.BaseAdapter {

    private List<VoteDetailBean.DataBean.VoteOptionListBean> voteOptionList;
    private int voteType;
    private Context context;


    public VoteSendAdapter(Context context, List<VoteDetailBean.DataBean.VoteOptionListBean> voteOptionList, int voteType) {
        this.context = context;
        this.voteOptionList = voteOptionList;
        this.voteType = voteType;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vote_send, null);
            viewHolder = new ViewHolder(convertView);

            // The holder is stored under a keyed tag because the row's plain tag holds the choice
            // state set further down.
            convertView.setTag(R.layout.item_vote_send, viewHolder);
        } else {
            viewHolder = ((ViewHolder) convertView.getTag(R.layout.item_vote_send));
        }

        viewHolder.ivsAboveView.setOnClickListener(v -> {
        });

        VoteDetailBean.DataBean.VoteOptionListBean model = voteOptionList.get(position);
        // The addition runs before the string join, so position 0 shows "1." followed by the
        // content.
        viewHolder.ivsContent.setText(position + 1 + "." + Verifier.existence(model.getContent()));
        // The logo remembers the url it last loaded, so a recycled row showing the same image
        // skips another load. An option without an image is tracked as the text "null".
        final String url = (String) viewHolder.ivsLogo.getTag();
        String urlRes = model.getImageVo() == null ? "null" : model.getImageVo().getMobileUrl();
        //判断是否需要重新拉取图片
        if (url == null || !urlRes.equals(url)) {
            GlideLoad.load(viewHolder.ivsLogo, urlRes);
            viewHolder.ivsLogo.setTag(urlRes);
        }
        viewHolder.ivsLogo.setOnClickListener(new LogoClickListener(context, urlRes));


        //记录当前选择状态，点击时据此切换
        convertView.setTag(model.isChioced());
        viewHolder.ivsChioce.setChecked(model.isChioced());
        // The listener receives this row's button, so a toggle can update it at once without
        // waiting for a redraw.
        convertView.setOnClickListener(new MutipleChioceClickListener(position, viewHolder.ivsChioce));

        //有说明内容时显示菜单入口
        if (Verifier.isNotNUll(model.getDescriptions())) {

            viewHolder.ivsMenu.setVisibility(View.VISIBLE);
            viewHolder.ivsMenu.setOnClickListener(new ArrowMenuClickListener(model.getDescriptions()));

        } else {

            viewHolder.ivsMenu.setVisibility(View.GONE);
        }

        return convertView;
    }

    public Integer[] getSelectItem() {
        List<Integer> voteIds = new ArrayList<>();
        for (VoteDetailBean.DataBean.VoteOptionListBean model : voteOptionList) {
            if (model.isChioced()) {
                voteIds.add(model.getId());
            }
        }

        // Ids come out in list order, and when no option is chosen the array is empty.
        return (Integer[]) voteIds.toArray(new Integer[voteIds.size()]);
    }

    /**
     * Its annotated fields are filled by ButterKnife.bind in the constructor, which resolves the
     * row's views through the companion ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.ivs_chioce)
        RadioButton ivsChioce;
        @Bind(R.id.ivs_aboveView)
        View ivsAboveView;
        @Bind(R.id.ivs_frame)
        FrameLayout ivsFrame;
        @Bind(R.id.ivs_logo)
        ConnerImageView ivsLogo;

        @Bind(R.id.ivs_content)
        TextView ivsContent;
        @Bind(R.id.ivs_menu)
        View ivsMenu;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 点击按钮后进行选择
     */
    class MutipleChioceClickListener implements View.OnClickListener {
        private final int position;
        private RadioButton radioButton;

        public MutipleChioceClickListener(int position, RadioButton radioButton) {
            this.position = position;
            this.radioButton = radioButton;
        }

        @Override
        public void onClick(View view) {
            VoteDetailBean.DataBean.VoteOptionListBean model = voteOptionList.get(position);
            // The current state is read from the plain tag set in getView. The button, the tag and
            // the model then all take the opposite value, so they stay in step.
            boolean chioced = (boolean) view.getTag();
            radioButton.setChecked(!chioced);
            view.setTag(!chioced);
            model.setChioced(!chioced);
            // Type 0 is handled as single choice: every option with another id is cleared, and the
            // whole list is redrawn 50 ms later so the other rows drop their marks. Other types
            // let several options stay chosen and only change this row.
            if (voteType == 0) {
                for (int i = 0; i < voteOptionList.size(); i++) {
                    VoteDetailBean.DataBean.VoteOptionListBean bean = voteOptionList.get(i);
                    if (bean.getId() != model.getId()) {
                        bean.setChioced(false);
                    }
                }
                view.postDelayed(() -> outerAdapter().notifyDataSetChanged(), 50);
            }
        }

        private VoteSendAdapter outerAdapter() {
            return VoteSendAdapter.this;
        }

    }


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


    class ArrowMenuClickListener implements View.OnClickListener {
        String html;

        public ArrowMenuClickListener(String html) {
            this.html = html;
        }

        @Override
        public void onClick(View v) {
            PLOG.printD("VoteSendAdapter","富文本=" + html);
            // Without a registered callback, the tap only logs the descriptions.
            if(callBack != null) {
                callBack.showDetail(html);
            }
        }
    }

    private CallBack callBack;
    public void setCallBack(CallBack callBack){
        this.callBack = callBack;
    }

    public interface CallBack{
        public void showDetail(String html);
    }

    /**
     * After the callback is removed, later menu taps do nothing except log.
     */
    public void removeCallBack(){
        callBack = null;
    }
}

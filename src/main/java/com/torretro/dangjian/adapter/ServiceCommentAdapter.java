/*
 * Lists service comments, each rendered as an HTML-styled line with a floor number in front.
 * addNewComment puts a new comment at the top, and addData appends a page of comments at the end.
 * setNewDatas and clear replace the whole list. Every accepted change triggers a redraw.
 */
package com.torretro.dangjian.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torretro.dangjian.Entiy.ServiceCommentListBean;
import com.torretro.dangjian.R;
import com.torretro.zlibrary.utils.Verifier;

import java.util.ArrayList;
import java.util.List;

public class ServiceCommentAdapter extends android.widget.BaseAdapter {

    private Context mContext;

    private List<ServiceCommentListBean.ContentBean> mDatas = new ArrayList<>();

    public ServiceCommentAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 添加新发表的评论
     */
    public void addNewComment(ServiceCommentListBean.ContentBean cb) {
        // A comment that is null or has no text is dropped without a refresh.
        if (cb != null && Verifier.isNotNUll(cb.getComment())) {
            mDatas.add(0, cb);
            notifyDataSetChanged();
        }

    }

    /**
     * 添加评论
     */
    public void addData(List<ServiceCommentListBean.ContentBean> l) {
        if (l != null) {
            mDatas.addAll(l);
            notifyDataSetChanged();
        }

    }

    /**
     * 替换全部数据
     */
    public void setNewDatas(List<ServiceCommentListBean.ContentBean> l) {
        mDatas.clear();
        if (l != null) {
            mDatas.addAll(l);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Rows are reused: a new view stores its holder in its tag, and a recycled view takes the
        // holder back from there.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_comment_service, null);
            viewHolder = new ViewHolder();
            viewHolder.content = (TextView) convertView.findViewById(R.id.ics_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The floor number counts down from the list size, so with 5 comments the top row reads 5楼
        // and the last reads 1楼. A comment inserted at the top by addNewComment therefore gets the
        // highest number.
        String content = "<font size=\"10\" color=\"#808080\">" + (mDatas.size() - position) + "楼.</font>" + "<font size=\"13\" color=\"#373B3E\">" + mDatas.get(position).getComment() + "</font>";
        viewHolder.content.setText(Html.fromHtml(content));

        return convertView;
    }

    class ViewHolder {
        TextView content;
    }
}

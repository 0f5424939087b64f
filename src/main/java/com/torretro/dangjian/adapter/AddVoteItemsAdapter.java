/*
 * Builds each vote-option row in code: an EditText that takes the width left over, and a 48dp
 * square image. Rows are reused through a ViewHolder kept in the row's tag. Each holder's
 * TextWatcher writes typed text back into the AddVoteBean at holder.position, so edits land in the
 * same list that getList returns. A tap on an image goes to HelpListener with that ImageView,
 * whose tag holds the row position set during binding.
 */
package com.torretro.dangjian.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torretro.dangjian.Entiy.AddVoteBean;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.utils.DimensUtils;

import java.util.List;

/**
 * 投票选项：每行一个描述输入框和一张可选图片
 */
public class AddVoteItemsAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * The caller's list is kept as given. getCount, getItem and the write-back all read it at call
     * time, and getList hands back this same object.
     */
    private final List<AddVoteBean> list;
    /**
     * May stay null, in which case image taps do nothing.
     */
    private HelpListener helpListener;

    public interface HelpListener {
        void onChioceImage(ImageView imageView);
    }

    public AddVoteItemsAdapter(Context context, List<AddVoteBean> list) {
        mContext = context;
        this.list = list;
    }

    public void setHelpListener(HelpListener helpListener) {
        this.helpListener = helpListener;
    }

    public List<AddVoteBean> getList() {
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
        // The id is just the index, so a row's id changes when options before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Listeners are attached only when a row is first built. They read holder.position rather
        // than a captured position, because a reused row later shows other options.
        if (convertView == null) {
            holder = new ViewHolder();
            LinearLayout row = new LinearLayout(mContext);
            row.setGravity(Gravity.CENTER_VERTICAL);
            holder.content = new EditText(mContext);
            // Width 0 with weight 1 lets the text field fill whatever space the fixed-size image
            // leaves.
            row.addView(holder.content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            holder.image = new ImageView(mContext);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int size = DimensUtils.dipToPx(mContext, 48);
            row.addView(holder.image, new LinearLayout.LayoutParams(size, size));
            holder.content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // setText during binding also fires this watcher. Because the position is
                    // already updated, the bean's own text is stored back into it. A null content
                    // is shown as empty text, so it comes back as "".
                    list.get(holder.position).setContent(s.toString());
                }
            });
            holder.image.setOnClickListener(v -> {
                if (helpListener != null) {
                    // v is holder.image, so the listener can read the bound row from its tag.
                    helpListener.onChioceImage((ImageView) v);
                }
            });
            convertView = row;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AddVoteBean bean = list.get(position);
        // 先改下标再填文字，TextWatcher 写回的是当前这一行
        holder.position = position;
        // The hint counts from 1, so position 0 reads 选项1.
        holder.content.setHint("选项" + (position + 1));
        holder.content.setText(bean.getContent());
        holder.image.setTag(position);
        // Both branches reset the image, so a reused row never keeps the previous option's
        // picture. A null path shows the platform gallery icon.
        if (bean.getAbsoLuteFilePath() == null) {
            holder.image.setImageResource(android.R.drawable.ic_menu_gallery);
        } else {
            GlideLoad.load(holder.image, bean.getAbsoLuteFilePath());
        }
        return convertView;
    }

    /**
     * Caches one row's views together with the index it is currently bound to.
     */
    private static class ViewHolder {
        int position;
        EditText content;
        ImageView image;
    }
}

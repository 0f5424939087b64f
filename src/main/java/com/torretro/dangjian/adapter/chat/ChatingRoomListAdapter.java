/*
 * Binds chat messages into a two-layout list and hides or shows each row's parts according to the
 * message. Item view type 1002 inflates chat_item_from with the "in" views, and 1001 inflates
 * chat_item_to with the "out" views. In both branches, convert first resets every optional view,
 * then shows one content kind chosen by the message type. A timestamp header appears for messages
 * older than five minutes. Avatar and image clicks are forwarded to the CallBack set through
 * setCallback. Pages passed to notifyDataChangedAfterLoadMore go through RemoveDuplicates.Contains
 * before the base adapter sees them.
 */
package com.torretro.dangjian.adapter.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.Listener.NewRecordPlayClickListener;
import com.torretro.dangjian.R;
import com.torretro.dangjian.data.node.findSMessage.SMessage;
import com.torretro.dangjian.utils.RemoveDuplicates;
import com.torretro.zlibrary.utils.DateFormatUtil;

import java.util.List;

/**
 * Includes: 聊天室适配器
 */
public class ChatingRoomListAdapter extends BaseMultiItemQuickAdapter<SMessage> {

    /**
     * The item type each SMessage reports picks the layout, and convert switches on the same two
     * values (1002 and 1001), so the two mappings must stay in step.
     */
    public ChatingRoomListAdapter(List<SMessage> data) {
        super(data);
        addItemType(1002, R.layout.chat_item_from);
        addItemType(1001, R.layout.chat_item_to);
    }

    /**
     * The incoming page is passed through RemoveDuplicates.Contains before the base adapter
     * appends it, so every load-more page is filtered the same way.
     */
    @Override
    public void notifyDataChangedAfterLoadMore(List data, boolean isNextLoad) {
        super.notifyDataChangedAfterLoadMore(RemoveDuplicates.Contains(data), isNextLoad);
    }

    /**
     * Set through setCallback; the avatar and image click handlers call it directly, so it must be
     * set before any row can be clicked.
     */
    private CallBack mCallback;

    /**
     * Rows are recycled holders, so every view whose visibility depends on the message is set
     * explicitly on each bind.
     */
    @Override
    protected void convert(final BaseViewHolder Holder, final SMessage bean) {
        switch (Holder.getItemViewType()) {
            case 1002://from
                ImageView to_head = Holder.getView(R.id.chat_item_in_user);
                GlideLoad.loadHead(to_head, bean.getFromUserPhoto());

                Holder.setText(R.id.chat_item_in_name,bean.getFromUserName());

                // Passes the sender's user id and the clicked avatar view to checkingData.
                to_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mCallback.checkingData(bean.getFromUserId(), v);
                    }
                });
                // Header and content layout are reset here because a recycled holder may still
                // show the state of an earlier message.
                TextView to_syspoint = Holder.getView(R.id.chat_item_in_syspoint);
                to_syspoint.setVisibility(View.GONE);
                RelativeLayout to_content_layout = Holder.getView(R.id.chat_item_in_content_layout);
                to_content_layout.setVisibility(View.VISIBLE);

                TextView to_content = Holder.getView(R.id.chat_item_in_text);
                to_content.setVisibility(View.GONE);
                final ImageView to_imageView = Holder.getView(R.id.chat_item_in_iamge);
                to_imageView.setVisibility(View.GONE);
                // Passes the full file path list and the holder's position at click time, not at
                // bind time.
                to_imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallback.workImage(bean.getFilePath(), Holder.getPosition());
                    }
                });


                LinearLayout to_vicoe_layout = Holder.getView(R.id.chat_item_in_voice_layout);
                ImageView to_vicoe = Holder.getView(R.id.chat_item_in_vicoe);
                ImageView to_vicoe_read = Holder.getView(R.id.chat_item_in_voice_read);
                TextView to_vicoe_length = Holder.getView(R.id.chat_item_in_voice_length);
                to_vicoe_layout.setVisibility(View.GONE);
                to_vicoe_read.setVisibility(View.GONE);
                to_vicoe_length.setVisibility(View.GONE);//默认参数初始化

                // Example: a message created 420000 ms ago gives s = 7, so the header shows; one
                // created 359000 ms ago gives s = 5 and stays hidden. A create date in the future
                // makes ss negative and also hides it.
                long ss=System.currentTimeMillis()-bean.getCreateDate();
                Long s = ss/ 60000;
                if (s> 5&&ss> 0) {
                    to_syspoint.setText(DateFormatUtil.formatDateTime(bean.getCreateDate()));
                    to_syspoint.setVisibility(View.VISIBLE);
                }
                // Types other than 0, 1, 3 and 4 leave the content layout visible with all its
                // children hidden.
                switch (bean.getType()) {
                    case 0:
                        to_content.setText(bean.getContent());
                        to_content.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        // Only the first path is loaded; with a null list the image view is still
                        // made visible but nothing is loaded.
                        if (bean.getFilePath() != null)
                            GlideLoad.load(to_imageView, bean.getFilePath().get(0));
                        to_imageView.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        to_vicoe_layout.setVisibility(View.VISIBLE);
                        // The listener gets the message and the three voice views; the last
                        // argument is true here and false in the 1001 branch.
                        to_vicoe.setOnClickListener(new NewRecordPlayClickListener(mContext, bean, to_vicoe, to_vicoe_length, to_vicoe_read,true));
                        break;
                    case 4:
                        // A type 4 message puts its text in the header only at position 0;
                        // elsewhere it replaces any timestamp. The bubble is hidden, so the row
                        // may show only the time header or nothing.
                        if (Holder.getPosition() == 0) {
                            to_syspoint.setText(bean.getContentText());
                            to_syspoint.setVisibility(View.VISIBLE);
                        }
                        to_content_layout.setVisibility(View.GONE);
                        break;
                }

                break;


            // Same sequence as the 1002 branch, using the "out" view ids of chat_item_to.
            case 1001:
                ImageView from_head = Holder.getView(R.id.chat_item_out_user);
                GlideLoad.loadHead(from_head, bean.getFromUserPhoto());

                from_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mCallback.checkingData(bean.getFromUserId(), v);
                    }
                });


                TextView from_syspoint = Holder.getView(R.id.chat_item_out_syspoint);
                from_syspoint.setVisibility(View.GONE);
                RelativeLayout from_content_layout = Holder.getView(R.id.chat_item_out_content_layout);
                from_content_layout.setVisibility(View.VISIBLE);

                TextView from_content = Holder.getView(R.id.chat_item_out_text);
                from_content.setVisibility(View.GONE);
                final ImageView from_imageView = Holder.getView(R.id.chat_item_out_iamge);
                from_imageView.setVisibility(View.GONE);
                from_imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallback.workImage(bean.getFilePath(), Holder.getPosition());
                    }
                });


                LinearLayout from_vicoe_layout = Holder.getView(R.id.chat_item_out_voice_layout);
                ImageView from_vicoe = Holder.getView(R.id.chat_item_out_vicoe);
                ImageView from_vicoe_read = Holder.getView(R.id.chat_item_out_voice_read);
                TextView from_vicoe_length = Holder.getView(R.id.chat_item_out_voice_length);
                from_vicoe_layout.setVisibility(View.GONE);
                from_vicoe_read.setVisibility(View.GONE);
                from_vicoe_length.setVisibility(View.GONE);//默认参数初始化
                // Same five-minute rule as the 1002 branch.
                long tt=System.currentTimeMillis()-bean.getCreateDate();
                Long into_sm_time = tt/ 60000;
                if (into_sm_time> 5&&tt> 0) {
                    from_syspoint.setText(DateFormatUtil.formatDateTime(bean.getCreateDate()));
                    from_syspoint.setVisibility(View.VISIBLE);
                }
                switch (bean.getType()) {
                    case 0:
                        from_content.setText(bean.getContent());
                        from_content.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        if (bean.getFilePath() != null)
                            GlideLoad.load(from_imageView, bean.getFilePath().get(0));
                        from_imageView.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        from_vicoe_layout.setVisibility(View.VISIBLE);
                        from_vicoe.setOnClickListener(new NewRecordPlayClickListener(mContext, bean, from_vicoe, from_vicoe_length, from_vicoe_read,false));
                        break;
                    case 4:
                        if (Holder.getPosition() == 0) {
                            from_syspoint.setText(bean.getContentText());
                            from_syspoint.setVisibility(View.VISIBLE);
                        }
                        from_content_layout.setVisibility(View.GONE);
                        break;
                }
                break;
        }
    }

    /**
     * Replaces any earlier callback; all rows bound afterwards and earlier still use whichever
     * callback is current at click time.
     */
    public void setCallback(CallBack callback) {
        mCallback = callback;
    }

    /**
     * checkingData receives the sender's user id and the clicked avatar; workImage receives the
     * message's file paths and the row position.
     */
    public interface CallBack {

        void checkingData(int id,View view);

        void workImage(List<String> path, int position);

    }

}

/*
 * Shows conversations with avatar, title, preview text, time and an unread badge. Group sessions
 * use the target's photo and name and prefix the preview with the sender's nickname. One-to-one
 * sessions show whichever side's id differs from myid. messagetype builds the preview from the
 * message type, and dragging a badge away reports the row to CallBack.
 */
package com.torretro.dangjian.adapter.chat;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.data.node.HistorySessionResult;
import com.torretro.zlibrary.utils.DateFormatUtil;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.badgeview.BGABadgeTextView;
import com.torretro.zlibrary.views.badgeview.BGABadgeable;
import com.torretro.zlibrary.views.badgeview.BGADragDismissDelegate;

import java.util.List;

/**
 * Includes: 历史会话适配器
 */
public class HistorySessionAdapter extends BaseQuickAdapter<HistorySessionResult> {
    /**
     * Static, so all instances share it and each constructor overwrites it.
     */
    private static int myid;

    public HistorySessionAdapter(List<HistorySessionResult> data, int id) {
        super(R.layout.item_chatforlist, data);
        myid = id;
    }

    @Override
    protected void convert(final BaseViewHolder Holder, HistorySessionResult bean) {

        if (bean.isIsGroup()) {

            GlideLoad.loadChatHead(((ImageView) Holder.getView(R.id.item_chatforlist_image)),bean.getToProfilePhoto());
            Holder.setText(R.id.item_chatforlist_name,bean.getToNickName()).setText(R.id.item_chatforlist_content, messagetype(bean.getFromNickName(),bean.getContentText(), bean.getType(), bean.isIsGroup()));

        } else {
            // When the current user sent the last message the recipient is shown; when they
            // received it the sender is shown.
            if (myid==bean.getFromRefId()) {
                GlideLoad.loadHead(((ImageView) Holder.getView(R.id.item_chatforlist_image)), bean.getToProfilePhoto());
                Holder.setText(R.id.item_chatforlist_name, bean.getToNickName());
            }else if (myid==bean.getToRefId()){
                GlideLoad.loadHead(((ImageView) Holder.getView(R.id.item_chatforlist_image)), bean.getFromProfilePhoto());
                Holder.setText(R.id.item_chatforlist_name,bean.getFromNickName());
            }
            // An empty name is passed, so one-to-one previews get no sender prefix.
            Holder.setText(R.id.item_chatforlist_content, messagetype("",bean.getContentText(), bean.getType(), bean.isIsGroup()));

        }


        Holder.setText(R.id.item_chatforlist_time, DateFormatUtil.formatDateTime(bean.getDate()));

        BGABadgeTextView Badge = Holder.getView(R.id.item_chatforlist_badge);
        Badge.setGravity(8);
        // The badge is hidden first so recycled rows drop old counts; it is shown only when
        // unreadCount is above zero.
        Badge.hiddenBadge();
        // Dragging the badge away reports the holder's current position and the badge; mCallback
        // must be set by then.
        Badge.setDragDismissDelegage(new BGADragDismissDelegate() {
            @Override
            public void onDismiss(BGABadgeable badgeable) {

                mCallback.setOnClearBadge(Holder.getPosition(),badgeable);
            }
        });
        if (bean.getUnreadCount()>0){
            Badge.setVisibility(View.VISIBLE);
            Badge.showTextBadge(bean.getUnreadCount() + "");
        }

    }

    /**
     * Types 1, 2 and 3 replace the text with a placeholder label after Verifier.existence(name).
     * Type 4 prefixes "系统消息：", group text messages insert "：" after the name, and other types
     * return the message unchanged.
     */
    private String messagetype(String name,String message,int type,boolean isGroup){
        switch (type){

            case 0:
                if (isGroup) message=Verifier.existence(name)+"："+message;
                else             message=Verifier.existence(name)+message;break;
            case 1:
                message = Verifier.existence(name)+"[图片消息]";break;
            case 2:
                message=Verifier.existence(name)+"[文件]";break;
            case 3:
                message=Verifier.existence(name)+"[语音消息]";break;
            case 4:
                message="系统消息："+message;break;
            default:break;
        }



        return message;
    }


    /**
     * Example: null gives "", and "Li" gives "Li：".
     */
    public static String existence(String s){
        if (s==null){
            return "";
        }else {

            return s+"：";
        }
    }
    /**
     * Set through setCallback and read only by the badge's drag dismiss handler.
     */
    private CallBack mCallback;

    public void setCallback(CallBack callback) {
        mCallback = callback;

    }

    /**
     * Receives the position of the row whose badge was dragged away and the badge itself.
     */
    public interface CallBack {
        void setOnClearBadge(int position,BGABadgeable b);
    }
}

/*
 * Binds each comment row to one text view, rendering either "replier回复target:comment" or
 * "replier:comment" as a SpannableString whose names carry NoLineClickSpans. Span offsets come
 * from the name lengths, so they rely on the names appearing in the built string where expected.
 * When the target name cannot be found, the row shows an error text instead.
 */
package com.torretro.dangjian.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.socks.library.KLog;
import com.torretro.dangjian.R;
import com.torretro.dangjian.data.dynamic.comment.CommentResultBean;
import com.torretro.dangjian.utils.NoLineClickSpan;
import com.torretro.zlibrary.utils.Verifier;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentResultBean> {

    Context mContext;

    public CommentAdapter(Context mcon, List<CommentResultBean> data) {
        super(R.layout.item_comment_reply, data);
        mContext = mcon;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentResultBean km) {
        TextView mContent = helper.getView(R.id.item_comment_tv);
        // A non-null target name selects the reply form; otherwise the plain form is used.
        if (km.getByReplyName()!=null){
            String str = Verifier.existence(km.getReplyName() + "回复" + km.getByReplyName() + ":" + km.getComment());

            KLog.d(str);
            SpannableString ss = new SpannableString(str);

            NoLineClickSpan ReplyClick = new NoLineClickSpan(str) {
                @Override
                public void onClick(View chatTextView) {

                }
            };
            NoLineClickSpan ByReplyClick = new NoLineClickSpan(str) {
                @Override
                public void onClick(View chatTextView) {

                }
            };

            // For replier "Ann", target "Bo" and comment "hi", str is "Ann回复Bo:hi". This span
            // covers 0..3, and the search below starts at 3 + 2 = 5, finding "Bo" at 5 and
            // spanning 5..7.
            ss.setSpan(ReplyClick,0,km.getReplyName().length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The search starts after the reply name and "回复", so a target name that also
            // appears inside the reply name is not matched there.
            int start =str.indexOf(km.getByReplyName(), km.getReplyName().length() + "回复".length());
            if (start!=-1){
                ss.setSpan(ByReplyClick,start,km.getByReplyName().length()+start,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mContent.setText(ss);
                // LinkMovementMethod is what lets the click spans receive taps. The error branch
                // sets plain text and no movement method.
                mContent.setMovementMethod(LinkMovementMethod.getInstance());
            }else{
                mContent.setText("评论信息出错");
            }

        }else{
            String str = Verifier.existence(km.getReplyName() + ":" + km.getComment());

            SpannableString ss = new SpannableString(str);

            NoLineClickSpan ReplyClick = new NoLineClickSpan(str) {
                @Override
                public void onClick(View chatTextView) {

                }
            };

            ss.setSpan(ReplyClick,0,km.getReplyName().length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mContent.setText(ss);
            mContent.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }
}

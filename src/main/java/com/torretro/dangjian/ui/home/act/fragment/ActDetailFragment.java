/*
 * Shows the details of one activity from an ActDetailBean and lets the user post a comment on it.
 * The bean is handed in through setBean or updata, and updataNoticeView copies its values into the
 * bound views and wires the per-view click handlers. Every handler reads the bean field when it
 * fires, so after updata the handlers see the new bean. Posting a comment opens a popup and sends
 * the text to the service. When the reply code is "10000", the comment is added to the front of
 * the bean's comment list and the list view is refreshed.
 */
package com.torretro.dangjian.ui.home.act.fragment;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.umeng.analytics.MobclickAgent;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.CommentListView;
import com.torretro.dangjian.Views.popupwinodw.CommentPopupwindow;
import com.torretro.dangjian.Views.popupwinodw.TextViewPopupwindow;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.act.ActDetailBean;
import com.torretro.dangjian.data.act.comment.ActComment;
import com.torretro.dangjian.data.dynamic.comment.CommentResultBean;
import com.torretro.dangjian.ui.base.BaseFragment;
import com.torretro.dangjian.ui.home.act.AllUserActivity;
import com.torretro.dangjian.ui.user.card.UserCardActivity;
import com.torretro.dangjian.utils.SPUtils;
import com.torretro.zlibrary.utils.DateFormatUtil;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.customview.CircleImageView;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;
import com.torretro.zlibrary.views.customview.XTextView;

/**
 * 活动详情
 *
 */
@Deprecated
public class ActDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Shared by all view-filling code and click handlers. It must be set before initView runs,
     * because updataNoticeView dereferences it without a null check.
     */
    ActDetailBean     bean;
    @Bind(R.id.actdetail_userimage)
    CircleImageView   Userimage;
    @Bind(R.id.actdetail_username)
    XTextView         Username;
    @Bind(R.id.actdetail_contact)
    TextView          Contact;
    @Bind(R.id.actdetail_actsignup_time)
    TextView          Time;
    @Bind(R.id.actdetail_place)
    TextView          Place;
    @Bind(R.id.actdetail_NNT)
    TextView          NNT;
    @Bind(R.id.actdetail_cost)
    TextView          Cost;
    @Bind(R.id.actdetail_actarrangement)
    TextView          ActArrangement;
    @Bind(R.id.actdetail_inactpeople)
    TextView          Inactpeople;
    @Bind(R.id.actdetail_comment)
    TextView          Comment;
    @Bind(R.id.actdetail_commentlist)
    CommentListView   Commentlist;
    @Bind(R.id.actdetail_participants)
    LinearLayout      Participants;
    @Bind(R.id.actdetail_asOfSignIn)
    TextView          actdetailAsOfSignIn;
    /**
     * Built in initData and reused for every tap on the arrangement view.
     */
    private TextViewPopupwindow textViewPopupwindow;
    /**
     * Replaced by a new popup on each comment click; the success callback dismisses whichever
     * popup is current when the reply arrives.
     */
    private CommentPopupwindow  mCommentPopupwindow;


    public ActDetailFragment() {

    }

    /**
     * Only stores the bean; the views change only when updataNoticeView runs.
     */
    public void setBean(ActDetailBean bean) {
        this.bean = bean;
    }


    @Override
    protected void initData() {
        textViewPopupwindow = new TextViewPopupwindow(getBaseActivity());
    }


    /**
     * Replaces the bean and immediately refills every view, so the bound view fields must still be
     * non-null when it is called.
     */
    public void updata(ActDetailBean bean) {
        setBean(bean);
        updataNoticeView();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_actdetail;
    }

    public void initLayout() {

        // Passes the bean held at tap time under the key "bean" to the participant list screen.
        Inactpeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseActivity(), AllUserActivity.class);
                intent.putExtra("bean", bean);
                CircularAnimUtil.startActivity(getBaseActivity(), intent, v, R.color.white);
            }
        });

    }

    public void updataNoticeView() {
        // The sign-up deadline and the begin and end times are formatted to year-month-day
        // hour:minute.
        actdetailAsOfSignIn.setText(DateFormatUtil.getTimeYMDHM(Verifier.existence(bean.getSignEnd())));
        Contact.setText(Verifier.existence(bean.getPhoneNumber()));
        // The begin and end times are joined with " 至 " to show a single range.
        Time.setText(DateFormatUtil.getTimeYMDHM(bean.getBeginTime()) + " 至 " + DateFormatUtil.getTimeYMDHM(bean.getEndTime()));
        Place.setText(Verifier.existence(bean.getAddress()));
        // A member limit of 0 shows "不限"; any other value is shown as its number, for example 30
        // becomes "30".
        NNT.setText(Verifier.existence(bean.getMemberLimit()) == 0 ? "不限" : bean.getMemberLimit()+"");
        // When Verifier.isNull reports no cost, "无" is shown instead.
        Cost.setText(Verifier.isNull(bean.getCost()) ? "无" : Verifier.existence(bean.getCost()));
        GlideLoad.loadHead(Userimage, bean.getUserImageUrl());
        Username.setText(Verifier.existence(bean.getCreaterName()));
        // A new listener is set on each refill and replaces the previous one. It opens the
        // creator's user card with the creator id as a string under "ID".
        Username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while building or starting the card screen is printed and
                // swallowed, so the tap simply does nothing.
                try {
                    Intent intent = new Intent(getBaseActivity(), UserCardActivity.class);
                    intent.putExtra("ID", bean.getCreateBy() + "");
                    intent.putExtra("CARD_TAG", 931101);
                    CircularAnimUtil.startActivity(getBaseActivity(), intent, v, R.color.white);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // With no members the text is "暂无" in the default colour. Otherwise the count is followed
        // by "人>" and drawn in the main colour, for example 5 becomes "5人>".
        if (Verifier.existence(bean.getMemberCount()) == 0) {
            Inactpeople.setText("暂无");
        } else {
            Inactpeople.setText(Verifier.existence(bean.getMemberCount()) + "人>");
            Inactpeople.setTextColor(getBaseActivity().getResources().getColor(R.color.main));
        }

        // The remark text is shown in the shared text popup when the arrangement view is tapped.
        ActArrangement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textViewPopupwindow.setdata(bean.getRemark());
                textViewPopupwindow.showPopupWindow();
            }
        });
        // onClick's success path later inserts into this same bean.getCommentList() and then calls
        // notifyDataSetChanged on this view.
        Commentlist.setDatas(bean.getCommentList());
        Commentlist.setOnItemLongClickListener(new CommentListView.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position) {
            }
        });
    }

    @Override
    public void initView() {
        // Click wiring comes first, then the views are filled from the current bean.
        initLayout();
        updataNoticeView();
    }

    /**
     * Inflates a scrolling text layout, renders the remark as HTML through Html.fromHtml, and
     * shows it in a bottom sheet titled "活动安排".
     */
    public void bottomSheetDialog() {
        ScrollView layout = (ScrollView) LayoutInflater.from(getBaseActivity()).inflate(R.layout
                .view_textview, null);
        TextView view = (TextView) layout.findViewById(R.id.view_textview_text);
        Spanned text = Html.fromHtml(Verifier.existence(bean.getRemark()));
        view.setText(text);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getBaseActivity());
        bottomSheetDialog.setTitle("活动安排");
        bottomSheetDialog.setContentView(layout);
        bottomSheetDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls every bound field. The comment request's callback checks
        // Commentlist for null for this reason, since the request can finish after the view is
        // gone.
        ButterKnife.unbind(this);
    }

    /**
     * Bound to the comment view through the binder; only that id is handled, and other ids fall
     * through.
     */
    @OnClick(R.id.actdetail_comment)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actdetail_comment:

                // The analytics event is recorded before the popup appears.
                MobclickAgent.onEvent(getBaseActivity(), "click_activity_11");
                // The popup receives the creator name as it is currently displayed in the Username
                // view.
                mCommentPopupwindow = new CommentPopupwindow(getBaseActivity(), Username.getText()
                        .toString());
                mCommentPopupwindow.showPopupWindow();
                mCommentPopupwindow.setCallback(new CommentPopupwindow.CallBack() {

                    @Override
                    public void workComment(String comment) {
                        // The request carries the activity id, the creator id and the entered
                        // text.
                        ActComment comment1 = new ActComment(bean.getId(), bean.getCreateBy(), comment);
                        RetrofitUtils.getInstance().getDangJianService().ActivityComment(comment1).enqueue(new CallBack<BaseBean>() {
                            @Override
                            protected void onSuccess(BaseBean response) {
                                // The list is updated locally only on code "10000" and only while
                                // the view is still bound.
                                if (response.getCode().equals("10000") && Commentlist != null) {
                                    CommentResultBean actbean = new CommentResultBean();
                                    actbean.setId(bean.getId());
                                    // The stored "user_id" must be a decimal integer string;
                                    // otherwise parseInt throws NumberFormatException inside the
                                    // callback.
                                    actbean.setReplyId(Integer.parseInt(SPUtils.getString
                                            (getBaseActivity(), "user_id")));
                                    actbean.setReplyName(SPUtils.getString(getBaseActivity(),
                                            "truename"));
                                    actbean.setComment(comment);
                                    // The entry goes in at index 0, so the newest comment appears
                                    // first.
                                    bean.getCommentList().add(0, actbean);
                                    Commentlist.notifyDataSetChanged();
                                }
                                // The popup is dismissed on every successful reply, whatever its
                                // code.
                                mCommentPopupwindow.dismiss();
                            }
                        });
                    }
                });
                break;
        }
    }
}

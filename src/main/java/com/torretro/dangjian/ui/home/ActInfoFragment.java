/*
 * Shows the details of one activity record (contact, time span, place, member limit, cost, sign-up
 * deadline, participants and comments) inside a scrollable fragment, and lets the user post a new
 * comment. The record arrives as a serialized ActDetailBean in the arguments set by newInstance.
 * onCreateView inflates and binds the layout, then initData reads the record and initView fills
 * the views through updataNoticeView. A host can push a newer record later through updata, which
 * redraws the same views. Posting a comment goes through a popup and an asynchronous service call.
 * On a matching response code, the new comment is inserted locally at the top of the shown list.
 */
package com.torretro.dangjian.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.torretro.dangjian.ui.base.ScrollLayoutFragment;
import com.torretro.dangjian.ui.home.act.AllUserActivity;
import com.torretro.dangjian.ui.user.card.UserCardActivity;
import com.torretro.dangjian.utils.SPUtils;
import com.torretro.zlibrary.utils.DateFormatUtil;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.customview.CircleImageView;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;
import com.torretro.zlibrary.views.customview.XTextView;

public class ActInfoFragment extends ScrollLayoutFragment {
    @Bind(R.id.actdetail_userimage)
    CircleImageView Userimage;
    @Bind(R.id.actdetail_username)
    XTextView Username;
    @Bind(R.id.actdetail_contact)
    TextView Contact;
    @Bind(R.id.actdetail_actsignup_time)
    TextView Time;
    @Bind(R.id.actdetail_place)
    TextView Place;
    @Bind(R.id.actdetail_NNT)
    TextView NNT;
    @Bind(R.id.actdetail_cost)
    TextView Cost;
    @Bind(R.id.actdetail_actarrangement)
    TextView ActArrangement;
    @Bind(R.id.actdetail_inactpeople)
    TextView Inactpeople;
    @Bind(R.id.actdetail_comment)
    TextView Comment;
    @Bind(R.id.actdetail_commentlist)
    CommentListView Commentlist;
    @Bind(R.id.actdetail_participants)
    LinearLayout Participants;
    @Bind(R.id.actdetail_asOfSignIn)
    TextView actdetailAsOfSignIn;
    @Bind(R.id.actdetail_man)
    TextView actdetail_man;

    private TextViewPopupwindow textViewPopupwindow;
    private View rootLyout;
    private CommentPopupwindow mCommentPopupwindow;
    /**
     * Original text colours of the participant count, captured right after binding. The empty case
     * restores them after a non-empty record has switched the text to the main colour.
     */
    private android.content.res.ColorStateList inactpeopleColors;

    /**
     * The record currently displayed. updata replaces it, and the participant-list and comment
     * click handlers read it at the moment they fire.
     */
    ActDetailBean bean;

    public static ActInfoFragment newInstance( ActDetailBean adb){
        ActInfoFragment fragment=new ActInfoFragment();
        // Rejecting null here makes the failure happen at creation time rather than later in
        // updataNoticeView, which reads the bean's fields without null checks.
        if (adb==null){
            throw new NullPointerException("ActDetailBean is null");
        }
        Bundle b=new Bundle();
        b.putSerializable("adb",adb);
        fragment.setArguments(b);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against the
        // container.
        rootLyout=inflater.inflate(R.layout.fragment_actdetail,null);
        ButterKnife.bind(this, rootLyout);
        // Must run after binding and before initView, which is the first place the participant
        // text colour may change.
        inactpeopleColors = Inactpeople.getTextColors();

        // initData must come first, because it creates the remark popup and loads bean, and
        // initView and updataNoticeView both use them.
        initData();
        initView();
        return rootLyout;
    }



    private void initData() {
        textViewPopupwindow=new TextViewPopupwindow(getActivity());
        // Reads back the record stored under "adb" by newInstance, so the fragment depends on
        // having been created through that factory.
        bean= (ActDetailBean) getArguments().getSerializable("adb");


    }

    /**
     * 更新数据
     * @param bean
     */
    public void updata(ActDetailBean bean){
        // Stored so that the participant click handler set in initView, which reads this field,
        // opens the list for the new record as well.
        this.bean=bean;
        updataNoticeView(bean);
    }

    /**
     * 更新数据
     * @param bean
     */
    public void updataNoticeView(final ActDetailBean bean){
        actdetail_man.setText(bean.getContacts());
        actdetailAsOfSignIn.setText(DateFormatUtil.getTimeYMDHM(Verifier.existence(bean.getSignEnd())));
        // Shows "name/phone", or only the phone when no contact name is set. For example, name Li
        // and phone 123 give "Li/123", and a missing name gives "123".
        Contact.setText((Verifier.isNull(bean.getContacts())? "" : (bean.getContacts() + "/")) + Verifier.existence(bean.getPhoneNumber()));
        Time.setText(DateFormatUtil.getTimeYMDHM(bean.getBeginTime()) + " 至 " + DateFormatUtil.getTimeYMDHM(bean.getEndTime()));
        Place.setText(Verifier.existence(bean.getAddress()));
        // A member limit of zero shows "不限"; any other value, for example 30, shows as "30".
        NNT.setText(((Verifier.existence(bean.getMemberLimit()) == 0) ? "不限" : ("" + bean.getMemberLimit())));
        Cost.setText(Verifier.isNull(bean.getCost())? "无": Verifier.existence(bean.getCost()));

        GlideLoad.loadHead(Userimage,bean.getUserImageUrl());
        Username.setText(Verifier.existence(bean.getCreaterName()));
        // Listeners set here capture this call's bean parameter and are replaced on every update,
        // so they use the latest record. Tapping the creator's name opens the user card for the
        // creator id with a circular reveal from the tapped view; any exception while starting it
        // is only printed.
        Username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent i = new Intent(getActivity(), UserCardActivity.class);
                    i.putExtra("ID", "" + bean.getCreateBy());
                    i.putExtra("CARD_TAG", 931101);
                    CircularAnimUtil.startActivity(getActivity(), i, v, R.color.white);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // With zero members the text reads "暂无" in the layout's own colours. Otherwise, for
        // example with 5 members, it reads "5人>" in the main colour.
        if (Verifier.existence(bean.getMemberCount()) == 0) {
            Inactpeople.setText("暂无");
            Inactpeople.setTextColor(inactpeopleColors);
        } else {
            Inactpeople.setText(Verifier.existence(bean.getMemberCount()) + "人>");
            Inactpeople.setTextColor(getActivity().getResources().getColor(R.color.main));
        }

        ActArrangement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textViewPopupwindow.setdata(bean.getRemark());
                textViewPopupwindow.showPopupWindow();
            }
        });
        // The comment view is handed the bean's own comment list. The comment callback in onClick
        // later inserts into this list and then asks the view to refresh.
        Commentlist.setDatas(bean.getCommentList());
        Commentlist.setOnItemLongClickListener(new CommentListView.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position) {
            }
        });
    }

    private void initView() {
        updataNoticeView(bean);
        // Set only once, here rather than in updataNoticeView. Because it reads the bean field at
        // click time, it follows records pushed by updata.
        Inactpeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), AllUserActivity.class);
                i.putExtra("actId", bean.getId());
                i.putExtra("isSignUp", bean.getIsSignUp());
                i.putExtra("groupChatId", bean.getGroupChatId());
                i.putExtra("titleName", bean.getTitleName());
                CircularAnimUtil.startActivity(getActivity(), i, v, R.color.white);
            }
        });


    }



    @Override
    public View getScrollableView() {
        // The whole inflated root is reported to ScrollLayoutFragment as the scrollable view.
        return rootLyout;
    }


    @Override
    public void pullToRefresh() {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. Asynchronous callbacks that arrive after this see null
        // views, which the comment callback checks before touching the list.
        ButterKnife.unbind(this);
    }


    @OnClick({ R.id.actdetail_comment})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.actdetail_comment:
                MobclickAgent.onEvent(getActivity(),"click_activity_11");
                // Each tap creates a new popup, passing the creator name shown in Username. The
                // field is overwritten so that the response handler dismisses the latest popup.
                mCommentPopupwindow = new CommentPopupwindow(getActivity(), Username.getText().toString());
                mCommentPopupwindow.showPopupWindow();
                mCommentPopupwindow.setCallback(new CommentPopupwindow.CallBack() {
                    @Override
                    public void workComment(final String comment) {

                        // The comment is posted with the activity id and the creator id together
                        // with the typed text.
                        ActComment actComment = new ActComment(bean.getId(), bean.getCreateBy(), comment);
                        RetrofitUtils.getInstance().getDangJianService().ActivityComment(actComment).enqueue(new CallBack<BaseBean>() {
                            @Override
                            protected void onSuccess(BaseBean response) {
                                // The list is updated only when the response code is "10000" and
                                // the view is still bound. The new entry is built locally from the
                                // user id and name saved in SPUtils and placed at index 0, so it
                                // appears first without a reload.
                                if (response.getCode().equals("10000") && Commentlist != null) {
                                    CommentResultBean actbean = new CommentResultBean();
                                    actbean.setId(bean.getId());
                                    actbean.setReplyId(Integer.parseInt(SPUtils.getString(getActivity(), "user_id")));
                                    actbean.setReplyName(SPUtils.getString(getActivity(), "truename"));
                                    actbean.setComment(comment);
                                    bean.getCommentList().add(0, actbean);
                                    Commentlist.notifyDataSetChanged();
                                }
                                // Dismissed whenever onSuccess runs, even if the code did not
                                // match and nothing was added.
                                mCommentPopupwindow.dismiss();
                            }
                        });
                    }
                });
                break;
        }
    }
}

/*
 * Shows one activity's details, fetched by the integer "id" extra, with a header, a two-tab pager,
 * pull-to-refresh and a bottom bar that slides away on the second tab. initData starts
 * getActDetail, whose success path calls setDetailData and then initTab to fill the shared
 * fragments list, so every page, refresh and tab callback depends on that first response. Buttons
 * and the title-bar menu sign the user up, toggle the favourite, share, vote, rate, scan to sign
 * in or open the live stream, and several of these re-fetch the detail or post String events on
 * EventBus. The activity also subscribes to String events to refresh its score.
 */
package com.torretro.dangjian.ui.home.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.google.android.material.tabs.TabLayout;
import com.scrollablelayout.ScrollableLayout;
import com.umeng.analytics.MobclickAgent;
import com.torretro.dangjian.Entiy.OnlyFindActScore;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.Progress.SVProgressHUD;
import com.torretro.dangjian.Views.SimpleRatingBar;
import com.torretro.dangjian.Views.popupwinodw.ActDetailMenuPop;
import com.torretro.dangjian.Views.popupwinodw.EditTextPopupwindow;
import com.torretro.dangjian.adapter.ScrollLayoutFragmentAdapter;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.act.ActDetailBean;
import com.torretro.dangjian.data.act.ActJoinResult;
import com.torretro.dangjian.data.act.ActivitySignUp;
import com.torretro.dangjian.data.act.ShareToDynamic;
import com.torretro.dangjian.data.act.actdetail.ImageList;
import com.torretro.dangjian.data.node.groupchat.Invite;
import com.torretro.dangjian.data.node.groupchat.InviteResult;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.ui.base.ScrollLayoutFragment;
import com.torretro.dangjian.ui.home.ActInfoFragment;
import com.torretro.dangjian.ui.home.act.fragment.ActShowScrollFragment;
import com.torretro.dangjian.ui.publicui.QrCodeScanningActivity;
import com.torretro.dangjian.ui.review.VoteDetailActivity;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.dangjian.utils.SPUtils;
import com.torretro.zlibrary.utils.PLOG;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class ActDetailActivity extends BaseActivity implements PtrHandler, ViewPager.OnPageChangeListener, Animation.AnimationListener, View.OnClickListener {

    /**
     * 刷新数据
     */
    public static final String REFRESHDATA = "actdetail_refresh";

    @Bind(R.id.actdetail_tablayout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.sl_root)
    ScrollableLayout scrollableLayout;
    @Bind(R.id.pfl_root)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Holds whichever detail request was issued last; getActDetail and onUpActJoinUser both assign
     * it.
     */
    Call<ActDetailBean> GetActivityDetail;
    Call<BaseBean> ActPostToDynamic;
    @Bind(R.id.activitydetails_bg)
    ImageView BgImage;//背景
    @Bind(R.id.activitydetails_actname)
    TextView name;//活动名
    @Bind(R.id.activitydetails_collectioncount)
    TextView Collectioncount;//收藏数量
    @Bind(R.id.activitydetails_readcount)
    TextView Readcount;//阅读数量
    @Bind(R.id.aad_score_desc)
    TextView aadScoreDesc;
    @Bind(R.id.aaa_score)
    TextView aaa_score;
    @Bind(R.id.aad_ratingBar)
    SimpleRatingBar aad_ratingBar;
    @Bind(R.id.activitydetails_inact)
    Button InactBtn;//报名活动
    @Bind(R.id.activitydetails_praise)
    Button PraiseBtn;//收藏活动
    @Bind(R.id.act_actBottomView)
    View actBottomView;
    @Bind(R.id.lr_radioBtn_in)
    RadioButton livingInRadioBtn;
    @Bind(R.id.lr_radioBtn_out)
    RadioButton livingOutRadioBtn;
    @Bind(R.id.lr_radioGroup)
    RadioGroup livingRadioGroup;

    /**
     * Progress overlay shown while a sign-up request is in flight and replaced by the success
     * status or dismissed on failure.
     */
    private SVProgressHUD mSVProgressHUD;
    /**
     * Starts empty and is shared with fragmentAdapter; initTab adds the info page at index 0 and
     * the activity-show page at index 1, which the paging, refresh and animation code relies on.
     */
    private List<ScrollLayoutFragment> fragments;//储存Fragment
    private String[] titles;//栏目
    private ScrollLayoutFragmentAdapter fragmentAdapter;
    private ActDetailMenuPop menuPop = null;
    private ActEnterNameDialog dialog;
    EditTextPopupwindow editTextPopupwindow;
    private int actId;
    private String livingId;
    private String title;
    private String topImgUrl;
    ActShowScrollFragment actShowScrollFragment;
    ActInfoFragment actInfoFragment;
    /**
     * Message codes for handler: ENTER_VIEW slides the bottom bar in, EXIT_VIEW slides it out.
     */
    private static final int ENTER_VIEW = 1, EXIT_VIEW = 2;
    private Animation animationEnter, animationExit;
    /**
     * Stays null until the first detail response arrives; the menu handlers check for that before
     * using it.
     */
    ActDetailBean actDetailBean = null;


    /**
     * Runs the bottom bar animations posted by onPageSelected; clearAnimation first stops any
     * animation still running so a quick tab change does not stack them.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ENTER_VIEW:
                    actBottomView.clearAnimation();
                    actBottomView.startAnimation(animationEnter);
                    break;
                case EXIT_VIEW:
                    actBottomView.clearAnimation();
                    actBottomView.startAnimation(animationExit);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any delayed ENTER_VIEW or EXIT_VIEW still queued, so no animation starts on the
        // bar after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        actBottomView.clearAnimation();
        // Matches the register call in CreateView; leaving it out would keep this instance
        // reachable from EventBus.
        EventBus.getDefault().unregister(this);//解除注册
    }

    @Override
    protected void initData() {
        // Builds the helper objects first because initView uses editTextPopupwindow, so this
        // method must run before initView.
        mSVProgressHUD = new SVProgressHUD(this);
        fragments = new ArrayList<>();
        titles = new String[]{"活动详情", "活动秀"};
        fragmentAdapter = new ScrollLayoutFragmentAdapter(getSupportFragmentManager(), fragments, Arrays.asList(titles));
        editTextPopupwindow = new EditTextPopupwindow(this);
        startLoadAnim();
        if (getIntent() != null) {
            // A missing "id" extra gives 0, which is still sent to getActDetail.
            actId = getIntent().getIntExtra("id", 0);
            getActDetail(actId);
        }

        animationEnter = AnimationUtils.loadAnimation(this, R.anim.anim_bottom_enter);
        animationExit = AnimationUtils.loadAnimation(this, R.anim.anim_bottom_exit);
        // This activity listens to both animations, so onAnimationEnd runs after each one and
        // fixes the bar's final visibility.
        animationExit.setAnimationListener(this);
        animationEnter.setAnimationListener(this);
    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        loadContentView(R.layout.act_actdetail);
        EventBus.getDefault().register(this);//注册
    }


    /**
     * A null live flag leaves the live-stream radio group's visibility as it was; true shows it
     * and false hides it.
     */
    public void setDetailData(ActDetailBean response) {
        if (response.getLive() != null) {
            if (response.getLive()) {
                livingRadioGroup.setVisibility(View.VISIBLE);
            } else {
                livingRadioGroup.setVisibility(View.GONE);
            }
        }
        if (response.getLiveBroadcast() != null) {
            livingId = response.getLiveBroadcast().getUrl();
        }
        title = response.getTitleName();
        actDetailBean = response;
        if (response.getImageList() != null && response.getImageList().size() > 0) {
            // Only the first image is used, both as the header background and as the top image URL
            // later passed to the live-stream page.
            topImgUrl = ((ImageList) response.getImageList().get(0)).getMobileUrl();
            GlideLoad.loadBanner(BgImage, Verifier.existence(((ImageList) response.getImageList().get(0)).getMobileUrl()));
        }
        name.setText(Verifier.existence(response.getTitleName()));
        Collectioncount.setText("收藏：" + Verifier.existence(response.getCollectionCount()));
        Readcount.setText("阅读：" + Verifier.existence(response.getReadCount()));
        // A null or zero exact score shows the no-rating text and leaves the rating bar hidden;
        // otherwise the bar shows the average and the text shows the exact score, so 4.5 becomes
        // "4.5 分".
        if (response.getExactScore() == null || response.getExactScore() == 0d) {
            aaa_score.setText("暂无评分");
        } else {
            aad_ratingBar.setRating(Verifier.existence(response.getAverage()));
            aad_ratingBar.setVisibility(View.VISIBLE);
            aaa_score.setText(response.getExactScore() + " 分");
        }

        //活动状态
        if (Verifier.existence(response.getActivityState()) == 1) {
            // State 1 opens the sign-up dialog prefilled with the stored "truename" and "phone";
            // dialog is created in initView, so that must have run before this click. States 2 and
            // 4 disable the button, state 3 turns it into the activity-show button, and any other
            // value leaves the button as it is.
            InactBtn.setText(R.string.Sign_up_immediately);
            InactBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(ActDetailActivity.this, "click_activity_06");
                    dialog.show();
                    dialog.setdata(SPUtils.getString(ActDetailActivity.this, "truename"), SPUtils.getLong(ActDetailActivity.this, "phone"));

                }
            });
        } else if (Verifier.existence(response.getActivityState()) == 2) {
            InactBtn.setText("已报名");
            InactBtn.setClickable(false);

        } else if (Verifier.existence(response.getActivityState()) == 3) {
            postactshow();
        } else if (Verifier.existence(response.getActivityState()) == 4) {
            InactBtn.setText("已结束");
            InactBtn.setClickable(false);
        }

        //收藏的状态
        PraiseBtn.setText(Verifier.existence(response.getIsCollection()) == 1 ? "取消收藏" : "收藏");
        // The server call toggles the favourite; the new state comes from the button's current
        // text, so "收藏" adds one to the count and "取消收藏" subtracts one, and a response code other
        // than "10000" changes nothing.
        PraiseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(ActDetailActivity.this, "click_activity_07");
                RetrofitUtils.getInstance().getDangJianService().ActivityCollectSaveOrDelete(actDetailBean.getId()).enqueue(new CallBack<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean responsebean) {
                        if (responsebean.getCode().equals("10000")) {
                            if (PraiseBtn.getText().equals("收藏")) {
                                response.setCollectionCount(Verifier.existence(response.getCollectionCount()) + 1);
                                Collectioncount.setText("收藏：" + Verifier.existence(response.getCollectionCount()));
                                PraiseBtn.setText("取消收藏");
                            } else if (PraiseBtn.getText().equals("取消收藏")) {
                                response.setCollectionCount(response.getCollectionCount() - 1);
                                Collectioncount.setText("收藏：" + Verifier.existence(response.getCollectionCount()));
                                PraiseBtn.setText("收藏");
                            }
                        }
                    }
                });
            }
        });
        // Builds the tabs only once data exists, which is why fragments stays empty until the
        // first successful detail load.
        initTab(response);
    }


    public void initTab(ActDetailBean bean) {
        // Index 0 is the info page and index 1 the activity-show page, keyed by the activity's id
        // as a string.
        fragments.add(actInfoFragment = ActInfoFragment.newInstance(bean));
        fragments.add(actShowScrollFragment = ActShowScrollFragment.newInstance(bean.getId() + ""));


        //设置当前的Fragment
        viewPager.setAdapter(fragmentAdapter);

        //设置是否可滚动
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Ties the tab titles from fragmentAdapter to the pager pages, which requires the adapter
        // to be set first.
        tabLayout.setupWithViewPager(viewPager);

        //ViewPager与ScrollableLayout绑定
        viewPager.addOnPageChangeListener(this);
        // Points the scrollable layout at the first page because onPageSelected is not called for
        // the initial page.
        scrollableLayout.getHelper().setCurrentScrollableContainer(fragments.get(0));

    }

    //活动详情
    public void getActDetail(int id) {
        // Success stops the loading animation; a null body then leaves the screen unfilled.
        GetActivityDetail = RetrofitUtils.getInstance().getDangJianService().GetActivityDetail(Verifier.existence(id));
        GetActivityDetail.enqueue(new CallBack<ActDetailBean>() {
            @Override
            protected void onSuccess(ActDetailBean response) {
                stopLoadAnim();
                if (response != null) {
                    setDetailData(response);
                }
            }
        });

    }

    //刷新分数
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshScore(String msg) {
        // Every String posted on EventBus reaches this method, including the "1000" and "11000"
        // events this class posts itself; only REFRESHDATA acts. It refreshes the last page, the
        // activity-show tab, and then re-fetches the score.
        if (REFRESHDATA.equals(msg)) {
            fragments.get(fragments.size() - 1).pullToRefresh();
            refreshScore();
        }
    }

    private void refreshScore() {
        // Uses actDetailBean's id, so this needs the first detail load to have finished.
        RetrofitUtils.getInstance().getDangJianService().FindActivity("" + actDetailBean.getId()).enqueue(new CallBack<OnlyFindActScore>() {
            @Override
            protected void onSuccess(OnlyFindActScore response) {
                if ("10000".equals(response.getCode())) {
                    // A null or non-positive score shows the no-rating text, and the rating bar
                    // keeps whatever visibility it already had.
                    if (response.getScore() != null && Verifier.existence(response.getScore()) > 0) {
                        aad_ratingBar.setRating(Verifier.existence(response.getScore()));
                        aad_ratingBar.setVisibility(View.VISIBLE);
                        aaa_score.setText(Verifier.existence(response.getExactScore()) + " 分");
                    } else {
                        aaa_score.setText("暂无评分");
                    }
                } else {
                    HiToast.showErroe("错误代码:" + response.getCode());
                }
            }
        });
    }


    //活动秀
    public void postactshow() {
        InactBtn.setText(R.string.post_activityshow);
        // Replaces any earlier click listener on the button and passes actId to the activity-show
        // publishing screen, opening it with a circular reveal that starts from the button.
        InactBtn.setOnClickListener(v -> {
            Intent intent = new Intent(this, ActReviewActivity.class);//点击按钮跳转到活动秀发布界面
            intent.putExtra("id", actId);
            CircularAnimUtil.startActivity(this, intent, v, R.color.white);
        });
    }

    @Override
    protected void initView() {
        reSetStatusColor(R.color.main);
        getTitleBar().setCenterNormalTextView(getString(R.string.event_details));
        getTitleBar().setTitleBarBackgroundColor(R.color.main);
        getTitleBar().setLeftImageView(R.mipmap.icon_head_back, v -> {
            finish();
        });
        getTitleBar().setRightImageView(R.mipmap.ic_add_white_24dp, v -> {
            showMenuPop(this, v);
        });
        // Sets up pull-to-refresh with this activity as the handler, so checkCanDoRefresh and
        // onRefreshBegin decide when a pull is allowed and what reloads.
        ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(this);
        ptrClassicFrameLayout.setKeepHeaderWhenRefresh(true);
        editTextPopupwindow.setCallback(new EditTextPopupwindow.CallBack() {
            @Override
            public void workcontent(String content) {
                // Shares the typed text together with actId; on code "10000" it posts "1000" on
                // EventBus and shows a success toast, and other codes are ignored.
                ActPostToDynamic = RetrofitUtils.getInstance().getDangJianService().ShareToDynamic(new ShareToDynamic(content, actId));
                ActPostToDynamic.enqueue(new CallBack<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        if (Verifier.existence(response.getCode()).equals("10000")) {
                            EventBus.getDefault().post("1000");//分享成功
                            HiToast.showSuccess("分享成功");
                        }

                    }
                });
            }
        });
        /**
         * 报名活动
         */
        dialog = new ActEnterNameDialog(this);
        // The sign-up dialog returns the entered name and phone, which are sent with the loaded
        // activity's id.
        dialog.setCallback((name, phone) -> {
            activitySingup(Verifier.existence(actDetailBean.getId()), name, phone);
        });

        livingInRadioBtn.setOnClickListener(this);
        livingOutRadioBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Both buttons open the same live-stream page with the title and stream URL; only the
            // first sets isShow to true and also passes the top image URL.
            case R.id.lr_radioBtn_in:
                intent = new Intent(this, LivingWebViewActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("livingId", livingId);
                intent.putExtra("isShow", true);
                intent.putExtra("topimgurl", topImgUrl);
                CircularAnimUtil.startActivity(this, intent, null, R.color.white);
                break;
            case R.id.lr_radioBtn_out:
                intent = new Intent(this, LivingWebViewActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("livingId", livingId);
                intent.putExtra("isShow", false);
                CircularAnimUtil.startActivity(this, intent, null, R.color.white);
                break;
        }
    }

    /**
     * 报名
     */
    public void activitySingup(int id, String name, String phone) {
        // Shows the progress overlay until onFail dismisses it or onSuccess replaces it with a
        // status.
        showProgress(mSVProgressHUD, "请稍等...");

        RetrofitUtils.getInstance().getDangJianService().ActivitySignUp(new ActivitySignUp(id, name, phone)).enqueue(new CallBack<ActJoinResult>() {


            @Override
            protected void onFail(String error) {
                super.onFail(error);
                // super.onFail runs first, so whatever the shared callback does with the error
                // still happens before the overlay closes.
                mSVProgressHUD.dismiss();
            }

            @Override
            protected void onSuccess(ActJoinResult response) {
                onUpActJoinUser(id);//更新报名人数

                // Compares the begin time with the current epoch milliseconds: a start still in
                // the future marks the button as signed up, otherwise the button turns into the
                // activity-show button right away.
                if (Verifier.existence(actDetailBean.getBeginTime()) - System.currentTimeMillis() > 0) {
                    InactBtn.setText("已报名");
                    InactBtn.setClickable(false);
                    showSuccessWithStatus(mSVProgressHUD, "报名成功,请等待活动开始。");
                } else {
                    showSuccessWithStatus(mSVProgressHUD, "报名成功");
                    postactshow();
                }
                // After either branch, the user is invited to the group chat named in the
                // response, and "11000" is posted on EventBus.
                addGroupChat(Verifier.existence(response.getGroupChatId()));
                EventBus.getDefault().post("11000");
            }
        });
    }

    /**
     * 群聊邀请
     */
    public void addGroupChat(String id) {
        // Returns without a request when Verifier.isNull reports the chat id.
        if (Verifier.isNull(id)) {
            return;
        }
        List<Invite.MembersBean> membersBeen = new ArrayList<>();
        Invite.MembersBean membersBean = new Invite.MembersBean();
        membersBean.setType("U");
        // Integer.parseInt throws NumberFormatException if the stored "user_id" is not numeric, so
        // the invite is built only for a numeric id.
        membersBean.setRefId(Integer.parseInt(SPUtils.getString(this, "user_id")));
        membersBeen.add(membersBean);
        // Both callbacks are empty, so an invite's result or error is not shown.
        RetrofitUtils.getInstance().getNodeService().Invite(new Invite(id, membersBeen)).enqueue(new CallBack<InviteResult>() {
            @Override
            protected void onSuccess(InviteResult response) {
            }

            @Override
            protected void onFail(String error) {
            }
        });
    }

    /**
     * 更新报名人数
     */
    public void onUpActJoinUser(int id) {
        // Re-fetches the detail to refresh the info page's counts; the response is applied and
        // stored in actDetailBean only once actInfoFragment exists.
        GetActivityDetail = RetrofitUtils.getInstance().getDangJianService().GetActivityDetail(id);
        GetActivityDetail.enqueue(new CallBack<ActDetailBean>() {
            @Override
            protected void onSuccess(ActDetailBean response) {
                if (response != null) {
                    if (actInfoFragment != null) {
                        actInfoFragment.updata(response);
                        actDetailBean = response;
                    }
                }
            }
        });

    }


    private void showMenuPop(Activity activity, View v) {
        // The popup is built once and reused, while its listener is set again on each show.
        if (menuPop == null) {
            menuPop = new ActDetailMenuPop(activity);
        }
        menuPop.showPopupWindow(v);
        menuPop.setOnMenuItemClickListener(new ActDetailMenuPop.OnMenuItemClickListener() {

            @Override
            public void onVote(View v) {
                if (actDetailBean == null) {
                    HiToast.showInfo("等待数据加载...");
                    return;
                }
                // A null vote flag is treated the same as false; otherwise the vote page opens
                // with type 102 and this activity's id.
                if (actDetailBean.getHavingVote() == null || !actDetailBean.getHavingVote()) {
                    HiToast.showInfo("当前活动无投票...");
                    return;
                }
                Intent intent = new Intent(ActDetailActivity.this, VoteDetailActivity.class);
                intent.putExtra("type", 102);
                intent.putExtra("id", actId);
                ActDetailActivity.this.startActivity(intent);
            }

            @Override
            public void onClickShare(View v) {
                MobclickAgent.onEvent(ActDetailActivity.this, "click_activity_08");
                editTextPopupwindow.showPopupWindow();
            }

            @Override
            public void onScore(View v) {
                MobclickAgent.onEvent(ActDetailActivity.this, "click_activity_09");
                if (actDetailBean == null) {
                    HiToast.showInfo("等待数据加载...");
                    return;
                }
                // A null grade flag counts as no rating; the whole detail bean is passed to the
                // rating screen, so putExtra requires it to be Serializable or Parcelable.
                if (actDetailBean.getHavingGrade() == null || !actDetailBean.getHavingGrade()) {
                    HiToast.showInfo("当前活动无评分...");
                    return;
                }
                Intent intent = new Intent(ActDetailActivity.this, ActScoreActivity.class);
                intent.putExtra("bean", actDetailBean);
                ActDetailActivity.this.startActivity(intent);
            }

            @Override
            public void onSignIn(View v) {
                MobclickAgent.onEvent(ActDetailActivity.this, "click_activity_10");
                Intent intent = new Intent(ActDetailActivity.this, QrCodeScanningActivity.class);
                intent.putExtra("name", getResources().getString(R.string.sign_in_activity));
                ActDetailActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Both live-stream radio buttons are unchecked whenever the pull layout asks whether a
        // pull may start.
        livingInRadioBtn.setChecked(false);
        livingOutRadioBtn.setChecked(false);
        //仅活动秀页允许下拉刷新
        if (viewPager.getCurrentItem() == 1 && scrollableLayout.isCanPullToRefresh())
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);

        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Guards against a pull before initTab has filled fragments; the page at the current index
        // reloads itself.
        if (fragments.size() > viewPager.getCurrentItem()) {
            fragments.get(viewPager.getCurrentItem()).pullToRefresh();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        //position：页面的位置，从0开始
        //将正在显示页面的scrollabelview设置给scrollableLayout。
        Log.i("ActDetailActivity", "postition=" + position);
        // Hands the newly selected page to the scrollable layout so its scrolling stays in sync
        // with that page.
        scrollableLayout.getHelper().setCurrentScrollableContainer(fragments.get(position));
        if (position == 0) {
            // After 400 ms, page 0 slides the bottom bar in and page 1 slides it out; other
            // positions post nothing.
            handler.sendEmptyMessageDelayed(ENTER_VIEW, 400);
        } else if (position == 1) {
            handler.sendEmptyMessageDelayed(EXIT_VIEW, 400);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void refreshComplete() {
        // Only ends the pull animation if the layout is still bound.
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.refreshComplete();
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        PLOG.printD("ActDetailActivity", "animation viewPager.getCurrentItem() = " + viewPager.getCurrentItem());
        // Reads the page current when the animation ends, not when it was queued, so after fast
        // tab switches the bar ends hidden on page 1 and shown on page 0.
        actBottomView.setVisibility(viewPager.getCurrentItem() == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}

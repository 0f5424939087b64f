/*
 * Screen that shows one activity's details, fetched by the int extra "id" (0 when absent), with a
 * header, a sign-up/status button, a collect toggle and two tabs. onLayoutloaded runs initData
 * before initView: initData creates editTextPopupwindow, which initView then gives its callback,
 * and initView creates the sign-up dialog. The detail response flows through setDetailData, which
 * fills the header, picks the button behaviour from the activity state and builds the tabs via
 * initTab. Signing up goes from the dialog to activitySingup, which refreshes the detail tab,
 * joins the group chat and posts an event. The bean field holds the latest detail and supplies the
 * id for later requests.
 */
package com.torretro.dangjian.ui.home.act;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.socks.library.KLog;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.popupwinodw.EditTextPopupwindow;
import com.torretro.dangjian.adapter.FragmentsAdapter;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.act.ActDetailBean;
import com.torretro.dangjian.data.act.ActJoinResult;
import com.torretro.dangjian.data.act.ActPostDynamic;
import com.torretro.dangjian.data.act.ActivitySignUp;
import com.torretro.dangjian.data.act.actdetail.ImageList;
import com.torretro.dangjian.data.node.groupchat.Invite;
import com.torretro.dangjian.data.node.groupchat.InviteResult;
import com.torretro.dangjian.ui.base.BaseFragment;
import com.torretro.dangjian.ui.home.act.fragment.ActDetailFragment;
import com.torretro.dangjian.ui.home.act.fragment.ActShowFragment;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.dangjian.utils.OperatingSharedPreferences;
import com.torretro.zlibrary.base.baseactivity.TBaseFragmentGroupActivity;
import com.torretro.zlibrary.utils.Verifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ActivityDetailsActivity extends TBaseFragmentGroupActivity {

    TabLayout tabLayout;
    /**
     * Holds the latest detail request and is reused by onUpActJoinUser, so onDestroy cancels only
     * the most recent one.
     */
    Call<ActDetailBean> GetActivityDetail;
    Call<BaseBean> ActPostToDynamic;
    ViewPager viewPager;
    ImageView BgImage;
    /**
     * Starts as an empty ActDetailBean so callbacks can read it before the first response. It is
     * replaced by setDetailData and by onUpActJoinUser.
     */
    ActDetailBean bean;
    Button InactBtn, PraiseBtn;
    TextView name, Collectioncount, Readcount;
    private FragmentsAdapter adapter;
    private String[] tab = {"活动详情", "活动秀"};
    private List<BaseFragment> fragments;
    private ActEnterNameDialog dialog;
    EditTextPopupwindow editTextPopupwindow;
    ActDetailFragment actDetail;

    protected void initData() {
        // The only stop in this class is in initTab, which runs after a detail response has built
        // the tabs.
        startLoadAnim();
        editTextPopupwindow = new EditTextPopupwindow(this);
        bean = new ActDetailBean();
        if (getIntent() != null) {
            // Enqueued before initView looks up the views. setDetailData relies on those views, so
            // the response must be handled after onLayoutloaded finishes.
            getActDetail(getIntent().getIntExtra("id", 0));
        }
    }

    protected void initView() {
        dialog = new ActEnterNameDialog(this);
        dialog.setCallback(new ActEnterNameDialog.Callback() {
            @Override
            public void work(String uName, String uTel) {
                // Reads bean at tap time, so the id comes from the latest detail response.
                activitySingup(bean.getId(), uName, uTel);
            }

        });
        tabLayout = (TabLayout) findViewById(R.id.activitydetails_tablayout);
        viewPager = (ViewPager) findViewById(R.id.activitydetails_viewpager);
        InactBtn = (Button) findViewById(R.id.activitydetails_inact);
        PraiseBtn = (Button) findViewById(R.id.activitydetails_praise);

        BgImage = (ImageView) findViewById(R.id.activitydetails_bg);

        name = (TextView) findViewById(R.id.activitydetails_actname);
        Collectioncount = (TextView) findViewById(R.id.activitydetails_collectioncount);
        Readcount = (TextView) findViewById(R.id.activitydetails_readcount);
        editTextPopupwindow.setCallback(new EditTextPopupwindow.CallBack() {
            @Override
            public void workcontent(String content) {
                // Shares the typed text to the dynamic feed under this activity's id. On code
                // "10000" it posts "1000" on EventBus and shows a success toast; other codes show
                // nothing.
                ActPostToDynamic = RetrofitUtils.getInstance().getDangJianService().ActPostToDynamic(new ActPostDynamic(content, bean.getId()));
                ActPostToDynamic.enqueue(new CallBack<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        if (response.getCode().equals("10000")) {
                            EventBus.getDefault().post("1000");
                            HiToast.showSuccess("分享成功");
                        }
                    }
                });
            }
        });
    }

    public void getActDetail(final int id) {
        GetActivityDetail = RetrofitUtils.getInstance().getDangJianService().GetActivityDetail(id);
        GetActivityDetail.enqueue(new CallBack<ActDetailBean>() {
            @Override
            protected void onSuccess(ActDetailBean response) {
                if (response != null) {
                    setDetailData(response);
                }
            }

        });
    }

    /**
     * Builds the detail and show tabs from the given bean, with titles taken from tab in the same
     * order. It links TabLayout and ViewPager both ways and ends the loading animation started in
     * initData. Each call makes new fragments and a new adapter, whereas onUpActJoinUser updates
     * actDetail instead of calling this.
     */
    public void initTab(final ActDetailBean bean) {
        fragments = new ArrayList<>();
        actDetail = new ActDetailFragment();
        actDetail.setBean(bean);
        fragments.add(actDetail);
        ActShowFragment actShow = new ActShowFragment();
        actShow.setId(bean.getId() + "");
        fragments.add(actShow);
        adapter = new FragmentsAdapter(getSupportFragmentManager(), fragments, Arrays.asList(tab));
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        stopLoadAnim();

    }

    /**
     * Sizes the pager to the chosen child's natural height plus 50 px. measure(0, 0) passes
     * UNSPECIFIED specs, so a child measuring 800 px gives a pager height of 850. The cast
     * requires the pager's parent to be a LinearLayout, and nothing changes when no child sits at
     * that index.
     */
    public void resetViewPagerHeight(int position) {
        KLog.d("position == " + position);
        View childAt = viewPager.getChildAt(position);
        if (childAt != null) {
            childAt.measure(0, 0);
            int h = childAt.getMeasuredHeight();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
            params.height = h + 50;
            viewPager.setLayoutParams(params);
        }
    }

    public void setDetailData(final ActDetailBean response) {
        // bean and response are now the same object, so the collect handler below also changes the
        // count on bean until a later refresh replaces it.
        bean = response;
        // Only the first image is used, as the header background.
        if (response.getImageList() != null && response.getImageList().size() > 0) {
            GlideLoad.load(BgImage, ((ImageList) response.getImageList().get(0)).getMobileUrl());
        }
        name.setText(Verifier.existence(response.getTitleName()));
        Collectioncount.setText("收藏：" + Verifier.existence(response.getCollectionCount()));
        Readcount.setText("阅读：" + Verifier.existence(response.getReadCount()));
        // State 1 opens the sign-up dialog prefilled from the stored "truename" and "phone".
        // States 2 and 4 show a fixed label and stop taps, and state 3 offers posting an activity
        // show. Any other value leaves the button as laid out.
        if (response.getActivityState() == 1) {
            InactBtn.setText("立即报名");
            InactBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.show();
                    dialog.setdata(OperatingSharedPreferences.getString(ActivityDetailsActivity.this, "truename"), OperatingSharedPreferences.getLong(ActivityDetailsActivity.this, "phone"));
                }
            });
        } else if (response.getActivityState() == 2) {
            InactBtn.setText("已报名");
            InactBtn.setClickable(false);
        } else if (response.getActivityState() == 3) {
            postactshow();
        } else if (response.getActivityState() == 4) {
            InactBtn.setText("已结束");
            InactBtn.setClickable(false);
        }

        // The starting label comes from isCollection, but after that the click handler decides
        // whether to add or remove by reading the label itself.
        PraiseBtn.setText(response.getIsCollection() == 1 ? "取消收藏" : "收藏");
        PraiseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RetrofitUtils.getInstance().getDangJianService().ActivityCollectSaveOrDelete(bean.getId()).enqueue(new CallBack<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean responsebean) {
                        // Acts only on code "10000". With a count of 5 and the label "收藏", the
                        // count becomes 6 and the label becomes "取消收藏"; from "取消收藏" the count goes
                        // back down by one.
                        if (responsebean.getCode().equals("10000")) {
                            if (PraiseBtn.getText().equals("收藏")) {
                                response.setCollectionCount(response.getCollectionCount() + 1);
                                Collectioncount.setText("收藏：" + response.getCollectionCount());
                                PraiseBtn.setText("取消收藏");
                            } else if (PraiseBtn.getText().equals("取消收藏")) {
                                response.setCollectionCount(response.getCollectionCount() - 1);
                                Collectioncount.setText("收藏：" + response.getCollectionCount());
                                PraiseBtn.setText("收藏");
                            }
                        }
                    }
                });
            }
        });
        // Runs last, so its stopLoadAnim ends the loading state only after the header and button
        // are set.
        initTab(response);
    }

    public void postactshow() {
        InactBtn.setText("发布活动秀");
        InactBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityDetailsActivity.this, ActReviewActivity.class);
                intent.putExtra("bean", bean);
                startActivity(intent);
            }
        });
    }

    public void activitySingup(final int id, String name, String tel) {
        KLog.d("姓名：" + name + "联系方式" + tel);
        RetrofitUtils.getInstance().getDangJianService().ActivitySignUp(new ActivitySignUp(id, name, tel)).enqueue(new CallBack<ActJoinResult>() {
            @Override
            protected void onSuccess(ActJoinResult response) {
                // The detail tab is refreshed asynchronously, so the check below still reads the
                // bean from before that refresh.
                onUpActJoinUser(id);
                // beginTime is compared against System.currentTimeMillis() in milliseconds. A
                // start one hour ahead gives a positive difference, so the button becomes a
                // disabled "已报名". A start that has already passed switches straight to the
                // activity-show action.
                if (bean.getBeginTime() - System.currentTimeMillis() > 0) {
                    InactBtn.setText("已报名");
                    InactBtn.setClickable(false);
                    HiToast.showSuccess("报名成功,请等待活动开始。");
                } else {
                    HiToast.showSuccess("报名成功");
                    postactshow();
                }
                addGroupChat(Verifier.existence(response.getGroupChatId()));
                EventBus.getDefault().post("11000");
                dialog.dismiss();
            }
        });
    }

    public void addGroupChat(String roomid) {
        // Skipped when Verifier.isNull reports the room id as empty.
        if (!Verifier.isNull(roomid)) {
            List<Invite.MembersBean> membersBeen = new ArrayList<>();
            Invite.MembersBean membersBean = new Invite.MembersBean();
            membersBean.setType("U");
            // The stored "user_id" must parse as an int, or Integer.parseInt throws
            // NumberFormatException before the invite is sent.
            membersBean.setRefId(Integer.parseInt(OperatingSharedPreferences.getString(this, "user_id")));
            membersBeen.add(membersBean);
            RetrofitUtils.getInstance().getNodeService().Invite(new Invite(roomid, membersBeen)).enqueue(new CallBack<InviteResult>() {
                @Override
                protected void onSuccess(InviteResult response) {
                }

                @Override
                protected void onFail(String msg) {
                    HiToast.showErroe("活动报名失败（" + msg + "）");
                }
            });

        }
    }


    public void onUpActJoinUser(int id) {
        GetActivityDetail = RetrofitUtils.getInstance().getDangJianService().GetActivityDetail(id);
        GetActivityDetail.enqueue(new CallBack<ActDetailBean>() {
            @Override
            protected void onSuccess(ActDetailBean response) {
                // actDetail is null until initTab runs. Until then the refreshed data is skipped
                // entirely, including bean.
                if (response != null && actDetail != null) {
                    actDetail.updata(response);
                    bean = response;
                }

            }
        });
    }

    @Override
    public void onLayoutloaded() {
        initData();
        initView();
    }

    @Override
    public int fragmentContainerId() {
        return 0;
    }

    @Override
    public View setLayoutView() {
        // Registers the screen with AtyContainer before building the title bar. Back finishes the
        // screen, and share opens editTextPopupwindow, which exists only after initData has run.
        AtyContainer.getInstance().addActivity(this);
        reSetStatusColor(R.color.main);
        getTitleBar().setCenterNormalTextView("活动详情");
        getTitleBar().setTitleBarBackgroundColor(R.color.main);
        getTitleBar().setLeftImageView(R.mipmap.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getTitleBar().setRightImageView(R.mipmap.icon_head_share, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editTextPopupwindow.showPopupWindow();
            }
        });
        return LayoutInflater.from(this).inflate(R.layout.activity_activitydetails, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a pending detail response from reaching setDetailData or actDetail
        // after the screen is gone.
        if (GetActivityDetail != null)
            GetActivityDetail.cancel();
    }

}

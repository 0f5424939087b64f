/*
 * Shows one group's card. When the launching intent carries CARD_TAG equal to CARD_GROUP and a
 * non-empty ID, each onResume requests the team detail, and the first successful response fills
 * the header and builds the tab pages. onLayoutloaded must run before onResume, because it assigns
 * the intent and id that onResume reads; it also registers the activity on EventBus until
 * onDestroy. The follow and join buttons send calls for the same id and change the header only
 * when a call succeeds.
 */
package com.torretro.dangjian.ui.user.card;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.socks.library.KLog;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.FragmentsAdapter;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.team.TeamResultBean;
import com.torretro.dangjian.ui.base.BaseFragment;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.dangjian.utils.SPUtils;
import com.torretro.zlibrary.base.baseactivity.TBaseFragmentGroupActivity;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.customview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupCardActivity extends TBaseFragmentGroupActivity implements View.OnClickListener {

    public static final int CARD_GROUP = 931102;
    public static final String CARD_ID = "ID";
    public static final String CARD_TAG = "CARD_TAG";

    /**
     * noticeViewpgerHeightChang compares each String event against this value; any other String
     * posted on the default EventBus is only logged.
     */
    public static final String NOTIFICATION_RESET_VIEWPAGERHEIGHT = "NOTIFIATION_RESET_VIEWPAGERHEIGHT";//刷新ViewPager尺寸通知

    TabLayout tablayout;
    ViewPager viewpager;
    ImageView headBack;
    ImageView usertag;
    CircleImageView userimage;
    TextView username;
    Button focus;
    Button join;
    LinearLayout group;
    private List<BaseFragment> fragments;

    private FragmentsAdapter adapter;
    private String id;
    private Intent intent;
    /**
     * Set from the team detail in initGroupCard and read only by the join callback.
     */
    private String IsCheck;


    /**
     * Tab titles, one per page in the order initGroupCard adds fragments. branch goes with the
     * five-page case that includes the review wall and interest with the four-page case, so the
     * title count matches the fragment count.
     */
    private String[] branch = {"群组资料", "支部计划", "活动", "群成员", "评议墙"};
    private String[] interest = {"群组资料", "支部计划", "活动", "群成员"};

    /**
     * Starts the loading animation, which getTeamDetail stops on success, and reads the group id
     * from the CARD_ID extra.
     */
    private void initData() {
        startLoadAnim();
        fragments = new ArrayList<>();
        intent = getIntent();
        id = intent.getStringExtra(CARD_ID);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing extra reads as 0, so only intents tagged CARD_GROUP load anything. The request
        // repeats on every resume, but only a response that arrives while adapter is still null
        // builds the page.
        if (intent.getIntExtra(CARD_TAG, 0) == CARD_GROUP) {
            if (!Verifier.isNull(id)) {
                getTeamDetail(id);
            }else {
                HiToast.showWarning("数据错误，请稍后重试。");
            }
        }
    }

    private void initView() {
        headBack = (ImageView) findViewById(R.id.groupcard_head_back);
        headBack.setOnClickListener(this);
        usertag = (ImageView) findViewById(R.id.groupcard_usertag);
        userimage = (CircleImageView) findViewById(R.id.groupcard_userimage);
        username = (TextView) findViewById(R.id.groupcard_username);
        focus = (Button) findViewById(R.id.groupcard_Focus);
        focus.setOnClickListener(this);
        join = (Button) findViewById(R.id.groupcard_join);
        join.setOnClickListener(this);
        group = (LinearLayout) findViewById(R.id.groupcard_sendgroup);
        tablayout = (TabLayout) findViewById(R.id.groupcard_tablayout);
        viewpager = (ViewPager) findViewById(R.id.groupcard_viewpager);
    }


    @Override
    public void onLayoutloaded() {
        EventBus.getDefault().register(this);
        initData();
        initView();
    }


    @Override
    public void onDestroy(){
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Measures the child at this child index with an unspecified size (measure(0, 0)), then sets
     * the pager height to that height plus 50 pixels; a child measuring 800 gives 850. Nothing
     * changes when there is no child at the index, and the cast requires the pager's parent to be
     * a LinearLayout.
     */
    public void resetViewPagerHeight(int position) {
        KLog.d("position == " + position);
        View child = viewpager.getChildAt(position);
        if (child != null) {
            child.measure(0, 0);
            int h = child.getMeasuredHeight();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewpager.getLayoutParams();
            params.height = h + 50;
            viewpager.setLayoutParams(params);
        }
    }

    /**
     * post delays the resize until the main queue reaches it, after layout work already queued.
     */
    public void upViewpageHight(final int position) {
        viewpager.post(()->{ resetViewPagerHeight(position);});
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noticeViewpgerHeightChang(String str){
        KLog.i("EventBus",str);
        if (str.equals(NOTIFICATION_RESET_VIEWPAGERHEIGHT)){
            // Always uses child index 2, whichever page is showing.
            upViewpageHight(2);
        }
    }


    @Override
    public int fragmentContainerId() {
        return 0;
    }

    @Override
    public View setLayoutView() {
        removeStatusBar();
        removeBaseTitleBar();
        AtyContainer.getInstance().addActivity(this);
        View v = LayoutInflater.from(this).inflate(R.layout.activity_group_card, null);
        return v;
    }

    private void setview() {
        // The offscreen limit equals the page count, so every page stays created while the user
        // switches tabs.
        viewpager.setOffscreenPageLimit(adapter.getCount());
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.setupWithViewPager(viewpager);
    }


    public void initGroupCard(TeamResultBean bean) {
        // The header is refreshed from the bean on each call, but fragments and adapter are built
        // only while adapter is null.
        IsCheck = bean.getIsCheck();

        GlideLoad.loadHead(userimage, bean.getTeamImgUrl());
        username.setText(bean.getTeamName());
        if (bean.getTeamType() == 1) {
            usertag.setVisibility(View.VISIBLE);
        }
        group.setVisibility(View.VISIBLE);
        // The group bar starts visible. State 2 hides it, and state 1 switches the follow button
        // to the unfollow label that onClick reads to choose the next call.
        if (bean.getState() == 2) {
            group.setVisibility(View.GONE);
        } else if (bean.getState() == 1) {
            focus.setText("取消关注");
        }

        if (adapter == null) {
            GroupDetailFragment fragment = new GroupDetailFragment();
            fragment.setTeaminfo(bean);
            fragments.add(fragment); //群组资料

            PromiseWallFragment fragment1 = PromiseWallFragment.newInstance(bean.getId(), "1", "group");
            fragments.add(fragment1);

            ActivityFragment fragment2 = new ActivityFragment();
            fragment2.setId(bean.getId());
            fragments.add(fragment2); //活动

            MemberFragment fragment3 = new MemberFragment();
            fragment3.setId(bean.getId());
            fragments.add(fragment3);//群成员

            // The review-wall page is added only for a teamType 1 group whose id equals the teamId
            // stored in shared preferences.
            String teamid = SPUtils.getString(this, "teamId");
            //支部的成员
            if (bean.getTeamType() == 1 && Verifier.existence(teamid).equals(bean.getId())) {
                //评议墙
                ReviewWallFragment fragment4 = new ReviewWallFragment();
                // All three URLs append a page name and the team id, as teamId, to the service's
                // H5 base URL.
                String url0 = RetrofitUtils.getInstance().getH5BaseUrl() + "satisfaction.html?teamId=" + bean.getId();
                String url1 = RetrofitUtils.getInstance().getH5BaseUrl() + "focus.html?teamId=" + bean.getId();
                String url2 = RetrofitUtils.getInstance().getH5BaseUrl() + "inventory-year.html?teamId=" + bean.getId();
                fragment4.setData(ReviewWallFragment.type.GROUP, url0, url1, url2);

                fragments.add(fragment4);//评议墙

                adapter = new FragmentsAdapter(getSupportFragmentManager(), fragments, Arrays.asList(branch));
            } else {
                adapter = new FragmentsAdapter(getSupportFragmentManager(), fragments, Arrays.asList(interest));
            }
        }

        setview();
    }


    public void getTeamDetail(String id) {
        RetrofitUtils.getInstance().getDangJianService().GetTeamDetail(id).enqueue(new CallBack<TeamResultBean>() {
            @Override
            protected void onSuccess(TeamResultBean response) {
                // Because of this check, only the first successful response builds the card; later
                // ones from onResume only stop the loading animation.
                if (adapter == null)
                    initGroupCard(response);
                stopLoadAnim();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.groupcard_Focus:
                // The button's current label picks the call: the follow label sends FollowTeam,
                // the unfollow label sends DelFollowTeam, and any other label does nothing. The
                // label flips only in the success callback, so a failed call leaves it as it was.
                String str = focus.getText().toString();
                if (str.equals("关注群组")) {
                    RetrofitUtils.getInstance().getDangJianService().FollowTeam(id).enqueue(new CallBack<BaseBean>() {
                        @Override
                        protected void onSuccess(BaseBean response) {
                            focus.setText("取消关注");
                        }
                    });
                } else if (str.equals("取消关注")) {
                    RetrofitUtils.getInstance().getDangJianService().DelFollowTeam(id).enqueue(new CallBack<BaseBean>() {
                        @Override
                        protected void onSuccess(BaseBean response) {
                            focus.setText("关注群组");
                        }
                    });
                }
                break;
            case R.id.groupcard_join:
                RetrofitUtils.getInstance().getDangJianService().JoinTeam(id, "2").enqueue(new CallBack<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        // IsCheck "1" shows a toast and disables join, and "0" hides the group
                        // bar. Any other value, including null before the detail has loaded,
                        // leaves the screen unchanged.
                        if ("1".equals(IsCheck)){  //如果需要审核
                            HiToast.showSuccess("申请成功");
                            join.setEnabled(false);
                        }else if ("0".equals(IsCheck)){
                            group.setVisibility(View.GONE);
                        }
                    }
                });

                break;
            case R.id.groupcard_head_back:
                finish();
                break;
        }
    }
}

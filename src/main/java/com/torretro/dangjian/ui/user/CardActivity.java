/*
 * Shows a profile card for either a user or a group: the CARD_TAG int extra picks which, and the
 * CARD_ID extra says whose card it is. setLayoutView inflates the layout, onLayoutloaded finds the
 * views and then reads the extras, and every onResume requests the details again from the service.
 * A user result goes through initUserCard and a group result through initGroupCard; each fills the
 * header and, only while adapter is still null, builds the tab fragments and their
 * FragmentsAdapter before setview links the ViewPager to the TabLayout. The follow and join
 * buttons act on the same id and update the header from their responses.
 */
package com.torretro.dangjian.ui.user;

import android.content.Intent;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.socks.library.KLog;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.FragmentsAdapter;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.team.TeamResultBean;
import com.torretro.dangjian.data.team.TeamUserinfoBean;
import com.torretro.dangjian.data.user.user;
import com.torretro.dangjian.ui.base.BaseFragment;
import com.torretro.dangjian.ui.user.card.ActivityFragment;
import com.torretro.dangjian.ui.user.card.DynamicFragment;
import com.torretro.dangjian.ui.user.card.GroupDetailFragment;
import com.torretro.dangjian.ui.user.card.MemberFragment;
import com.torretro.dangjian.ui.user.card.PromiseWallFragment;
import com.torretro.dangjian.ui.user.card.ReviewWallFragment;
import com.torretro.dangjian.ui.user.card.UserDetailFragment;
import com.torretro.dangjian.ui.user.chat.ChatRoomActivity;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.dangjian.utils.OperatingSharedPreferences;
import com.torretro.zlibrary.base.baseactivity.TBaseFragmentGroupActivity;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.customview.CircleImageView;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CardActivity extends TBaseFragmentGroupActivity implements View.OnClickListener {
    /**
     * Intent key for the int that picks the card type; when it is missing or holds any other
     * value, onResume fetches nothing.
     */
    public static final String CARD_TAG = "CARD_TAG";
    /**
     * Intent key for the id of the user or group this card shows.
     */
    public static final String CARD_ID = "ID";
    public static final int CARD_USER = 931101;
    public static final int CARD_GROUP = 931102;
    ImageView headBack;
    ImageView headUpdata;
    ImageView usertag;
    CircleImageView userimage;
    TextView username;
    TextView sendmsg;
    Button focus;
    Button join;
    LinearLayout fun;
    LinearLayout group;
    TabLayout tablayout;
    ViewPager viewpager;
    private FragmentsAdapter adapter;
    private List<BaseFragment> fragments;
    /**
     * Kept by initData so onResume can read CARD_TAG, which means initData must run before the
     * first onResume.
     */
    private Intent intent;
    private String id;
    /**
     * The team's isCheck value from the latest group result, read later by the join callback.
     */
    private String IsCheck;
    private int statusBarHeight;
    /**
     * Tab titles passed to FragmentsAdapter in the order their fragments are added; branch goes
     * with the extra review-wall tab on a group card and interest without it.
     */
    private String[] user = {"个人资料", "动态", "亮诺墙", "评议墙"};
    private String[] branch = {"群组资料", "动态", "活动", "群成员", "评议墙"};
    private String[] interest = {"群组资料", "动态", "活动", "群成员"};

    user userInfo;

    //==============================================================================================
    //生命周期
    //==============================================================================================

    private void initData() {
        // The animation is stopped in the success callbacks of getUserINfo and getTeamDetail.
        startLoadAnim();
        fragments = new ArrayList<>();
        intent = getIntent();
        id = intent.getStringExtra(CARD_ID);

    }

    @Override
    protected void onResume() {
        super.onResume();
        KLog.d("id" + id);
        // Runs on each resume, so the details are requested again whenever the card returns to the
        // foreground.
        switch (intent.getIntExtra(CARD_TAG, 0)) {
            case CARD_GROUP:
                getTeamDetail(id);
                break;
            case CARD_USER:
                getUserINfo(id);
                break;
        }
    }

    //==============================================================================================
    //控件初始化
    //==============================================================================================
    private void initView() {
        headBack = (ImageView) findViewById(R.id.card_head_back);
        headBack.setOnClickListener(this);
        headUpdata = (ImageView) findViewById(R.id.card_head_updata);
        usertag = (ImageView) findViewById(R.id.card_usertag);
        userimage = (CircleImageView) findViewById(R.id.card_userimage);
        username = (TextView) findViewById(R.id.card_username);
        sendmsg = (TextView) findViewById(R.id.card_sendmsg);
        focus = (Button) findViewById(R.id.card_Focus);
        focus.setOnClickListener(this);
        join = (Button) findViewById(R.id.card_join);
        join.setOnClickListener(this);
        fun = (LinearLayout) findViewById(R.id.card_fun);
        group = (LinearLayout) findViewById(R.id.card_sendgroup);
        tablayout = (TabLayout) findViewById(R.id.card_tablayout);
        viewpager = (ViewPager) findViewById(R.id.card_viewpager);
    }

    public void initUserCard(final user userInfo) {
        // Any exception here shows an error, finishes the screen and returns, so the code after
        // this block runs only when both the user and its user info are present. Both objects are
        // also posted on EventBus for subscribers.
        try {
            if (null == userInfo || null == userInfo.getUserInfo()) {
                HiToast.showErroe("网络错误");
                finish();
            }
            EventBus.getDefault().post(userInfo.getUserInfo());
            EventBus.getDefault().post(userInfo);
            GlideLoad.loadHead(userimage, Verifier.existence(userInfo.getUserInfo().getUserImgUrl()));
        } catch (Exception e) {
            HiToast.showErroe("网络错误");
            finish();
            return;
        }

        if (Verifier.existence(userInfo.getUserInfo().getIsParty()).equals("0"))
            usertag.setVisibility(View.VISIBLE);
        username.setText(Verifier.existence(userInfo.getAliasName()));
        // A card for another user gets the message action: the fun row and send-message view are
        // shown unless the Entrance extra is "usercard", although the click listener is attached
        // in both cases. Your own card, where id equals the stored user_id, shows the edit button
        // instead.
        if (!id.equals(OperatingSharedPreferences.getString(CardActivity.this, "user_id"))) {
            if (!Verifier.existence(getIntent().getStringExtra("Entrance")).equals("usercard")) {
                fun.setVisibility(View.VISIBLE);
                sendmsg.setVisibility(View.VISIBLE);
            }
            sendmsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the chat room with a TeamUserinfoBean holding this user's id and
                    // alias, started through CircularAnimUtil from the tapped view.
                    Intent intent = new Intent(CardActivity.this, ChatRoomActivity.class);
                    intent.putExtra("10000", 10001);
                    TeamUserinfoBean bean = new TeamUserinfoBean();
                    bean.setId(userInfo.getId());
                    bean.setUserName(userInfo.getAliasName());
                    intent.putExtra("bean", bean);
                    CircularAnimUtil.startActivity(CardActivity.this, intent, view, R.color.white);
                }
            });
        } else {
            headUpdata.setVisibility(View.VISIBLE);
            headUpdata.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the current user info as the "bean" extra to the edit screen.
                    Intent intent = new Intent(CardActivity.this, UpUserDataActivity.class);
                    intent.putExtra("bean", userInfo.getUserInfo());
                    CircularAnimUtil.startActivity(CardActivity.this, intent, view, R.color.white);
                }
            });

        }
        // Built only on the first result; later resumes still refresh the header but keep the
        // existing tabs. The tabs are UserDetailFragment, DynamicFragment and PromiseWallFragment,
        // plus ReviewWallFragment on your own card only, whose URL is the H5 base plus
        // qualityFeedback.html with assessed set to this user's id.
        if (null == adapter) {
            UserDetailFragment userDetailFragment = new UserDetailFragment();
            userDetailFragment.setUserInfo(userInfo.getUserInfo());
            fragments.add(userDetailFragment);

            DynamicFragment dynamicFragment = new DynamicFragment();
            dynamicFragment.setId(id);
            fragments.add(dynamicFragment);
            PromiseWallFragment promiseWallFragment = new PromiseWallFragment();
            promiseWallFragment.setUserInfo(userInfo);
            fragments.add(promiseWallFragment);

            if (id.equals(OperatingSharedPreferences.getString(CardActivity.this, "user_id"))) {
                ReviewWallFragment reviewWallFragment = new ReviewWallFragment();
                String url = RetrofitUtils.getInstance().getH5BaseUrl() + "qualityFeedback.html?assessed=" + userInfo.getId();
                reviewWallFragment.setData(ReviewWallFragment.type.USER, url);
                fragments.add(reviewWallFragment);
            }
            adapter = new FragmentsAdapter(getSupportFragmentManager(), fragments, Arrays.asList(user));
            setview();
        }
    }

    private void setview() {
        // The offscreen limit equals the page count, so every tab page stays alive; with five tabs
        // the limit is 5 and swiping never drops a fragment.
        viewpager.setOffscreenPageLimit(adapter.getCount());
        viewpager.setAdapter(adapter);
        // The page-change listener keeps the tab indicator in step with swipes, and
        // setupWithViewPager fills the tabs from the pager's adapter.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.setupWithViewPager(viewpager);

    }

    public void initGroupCard(TeamResultBean bean) {
        IsCheck = bean.getIsCheck();
        GlideLoad.loadHead(userimage, bean.getTeamImgUrl());
        username.setText(bean.getTeamName());
        // Team type 1 shows the tag icon. State 2 hides the follow and join row, and state 1 sets
        // the focus button to 取消关注, which onClick treats as already followed.
        if (bean.getTeamType() == 1)
            usertag.setVisibility(View.VISIBLE);
        fun.setVisibility(View.VISIBLE);
        group.setVisibility(View.VISIBLE);
        if (bean.getState() == 2) {
            fun.setVisibility(View.GONE);
        } else if (bean.getState() == 1) {
            focus.setText("取消关注");
        }

        // Tabs are built once. The review-wall tab, with the satisfaction, focus and
        // inventory-year pages for this team id, is added only when the team type is 1 and the
        // stored teamId equals this team's id, and that case uses the five branch titles;
        // otherwise the four interest titles are used. Example: a type-1 team that is not the
        // user's own gets four tabs.
        if (null == adapter) {
            GroupDetailFragment groupDetailFragment = new GroupDetailFragment();
            groupDetailFragment.setTeaminfo(bean);
            fragments.add(groupDetailFragment);
            DynamicFragment dynamicFragment = new DynamicFragment();
            dynamicFragment.setId("");
            fragments.add(dynamicFragment);
            ActivityFragment activityFragment = new ActivityFragment();
            activityFragment.setId(bean.getId());
            fragments.add(activityFragment);
            MemberFragment memberFragment = new MemberFragment();
            memberFragment.setId(bean.getId());
            fragments.add(memberFragment);

            String teamid = OperatingSharedPreferences.getString(CardActivity.this, "teamId");
            String id = bean.getId();
            if (bean.getTeamType() == 1 && Verifier.existence(teamid).equals(id)) {
                ReviewWallFragment reviewWallFragment = new ReviewWallFragment();
                String url0 = RetrofitUtils.getInstance().getH5BaseUrl() + "satisfaction.html?teamId=" + bean.getId();
                String url1 = RetrofitUtils.getInstance().getH5BaseUrl() + "focus.html?teamId=" + bean.getId();
                String url2 = RetrofitUtils.getInstance().getH5BaseUrl() + "inventory-year.html?teamId=" + bean.getId();
                reviewWallFragment.setData(ReviewWallFragment.type.GROUP, url0, url1, url2);
                fragments.add(reviewWallFragment);
                adapter = new FragmentsAdapter(getSupportFragmentManager(), fragments, Arrays.asList(branch));
            } else {
                adapter = new FragmentsAdapter(getSupportFragmentManager(), fragments, Arrays.asList(interest));
            }
        }
        // getTeamDetail calls initGroupCard only while adapter is null, so this wiring happens
        // once per screen.
        setview();
    }

    @Override
    public void onLayoutloaded() {
        // initView runs first; initData then starts the loading animation and reads the extras
        // that onResume uses.
        initView();
        initData();
    }

    @Override
    public int fragmentContainerId() {
        // No fragment container is used; the fragments are shown through the ViewPager adapter
        // instead.
        return 0;
    }

    @Override
    public View setLayoutView() {
        // The status bar and base title bar are removed, and the activity is registered with
        // AtyContainer before its layout is returned.
        removeStatusBar();
        removeBaseTitleBar();
        AtyContainer.getInstance().addActivity(this);
        // The layout is inflated with a null parent, so the layout params on the XML root are
        // ignored.
        return LayoutInflater.from(this).inflate(R.layout.activity_card, null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_head_back:
                this.finish();
                break;
            // Follow state lives only in the button text: 关注群组 sends FollowTeam and switches the
            // text to 取消关注 on success, 取消关注 sends DelFollowTeam and switches it back, and any
            // other text does nothing.
            case R.id.card_Focus:
                final String str = focus.getText().toString();
                if (str.equals("关注群组")) {
                    RetrofitUtils.getInstance().getDangJianService()
                            .FollowTeam(id)
                            .enqueue(new CallBack<BaseBean>() {
                                @Override
                                protected void onSuccess(BaseBean response) {
                                    focus.setText("取消关注");
                                }
                            });
                } else if (str.equals("取消关注")) {
                    RetrofitUtils.getInstance().getDangJianService()
                            .DelFollowTeam(id)
                            .enqueue(new CallBack<BaseBean>() {
                                @Override
                                protected void onSuccess(BaseBean response) {
                                    focus.setText("关注群组");
                                }
                            });
                }
                break;
            case R.id.card_join:
                RetrofitUtils.getInstance().getDangJianService()
                        .JoinTeam(id, "2")
                        .enqueue(new CallBack<BaseBean>() {
                            @Override
                            protected void onSuccess(BaseBean response) {
                                // On success, an IsCheck of "1" shows the applied toast and
                                // disables the button, "0" hides the action row, and any other
                                // value leaves the screen unchanged.
                                if ("1".equals(IsCheck)) {
                                    HiToast.showSuccess("申请成功");
                                    join.setEnabled(false);
                                } else if ("0".equals(IsCheck)) {
                                    fun.setVisibility(View.GONE);
                                }
                            }
                        });
                break;
        }
    }

    public void getUserINfo(String id) {
        RetrofitUtils.getInstance().getDangJianService()
                .UserDetail(id)
                .enqueue(new CallBack<user>() {
                    @Override
                    protected void onSuccess(user response) {
                        // A null response skips the card setup, but the loading animation is
                        // stopped either way.
                        if (response != null)
                            initUserCard(response);
                        CardActivity.this.stopLoadAnim();
                    }
                });
    }

    public void getTeamDetail(String id) {
        RetrofitUtils.getInstance().getDangJianService()
                .GetTeamDetail(id)
                .enqueue(new CallBack<TeamResultBean>() {
                    @Override
                    protected void onSuccess(TeamResultBean response) {
                        // Only the first result builds the group card; later resumes fetch again
                        // but leave the card unchanged.
                        if (null == adapter) initGroupCard(response);
                        stopLoadAnim();
                    }
                });
    }
}

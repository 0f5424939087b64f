/*
 * Shows a user's card: a header with avatar, name and organization above tabbed pages.
 * onLayoutloaded reads the user id from the CARD_ID extra and finds the views. Every onResume then
 * fetches that user's detail, and a non-null response goes to initUserCard. initUserCard refreshes
 * the header, posts the user data on EventBus for pages already listening and, on its first call
 * only, builds the tab fragments and the adapter. The latest response is kept in _user for the
 * edit and message buttons, and onResume relies on id and the views, so onLayoutloaded has to run
 * before it.
 */
package com.torretro.dangjian.ui.user.card;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.FragmentsAdapter;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.team.TeamUserinfoBean;
import com.torretro.dangjian.data.user.user;
import com.torretro.dangjian.ui.base.BaseFragment;
import com.torretro.dangjian.ui.user.UpUserDataActivity;
import com.torretro.dangjian.ui.user.chat.ChatRoomActivity;
import com.torretro.dangjian.utils.SPUtils;
import com.torretro.zlibrary.base.baseactivity.TBaseFragmentGroupActivity;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.customview.CircleImageView;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户名片
 */
public class UserCardActivity extends TBaseFragmentGroupActivity implements View.OnClickListener {

    TextView usercard_organization;
    ImageView mheadBack;
    ImageView mHeadUpdata;
    ImageView mUsertag;
    CircleImageView mUserimage;
    TextView mUsername;
    TextView mSendmsg;
    TabLayout mTablayout;
    ViewPager mViewpager;
    private FragmentsAdapter adapter;
    private List<BaseFragment> fragments;
    public static final String CARD_TAG = "CARD_TAG";
    /**
     * Intent extra key under which callers pass the id of the user to show.
     */
    public static final String CARD_ID = "ID";
    public static final int CARD_USER = 931101;
    private Intent intent;
    private String id;
    /**
     * Tab titles in page order; they must match the fragments list entry for entry, and
     * initUserCard swaps in a four-title array when it adds the evaluation page.
     */
    private String[] user = {"个人资料", "动态", "亮诺墙"};
    /**
     * Last user returned by getUserINfo; it stays null until the first successful response, which
     * the message button checks.
     */
    private user _user;

    private void initData() {
        // The loading animation started here is stopped in getUserINfo's success callback.
        startLoadAnim();
        fragments = new ArrayList<>();
        intent = getIntent();
        id = intent.getStringExtra(CARD_ID);
        KLog.i("CARD_ID3", "id=" + id);
    }

    private void initView() {

        usercard_organization = (TextView) findViewById(R.id.usercard_organization);

        mheadBack = (ImageView) findViewById(R.id.usercard_head_back);
        mheadBack.setOnClickListener(this);

        mHeadUpdata = (ImageView) findViewById(R.id.usercard_head_updata);
        mHeadUpdata.setOnClickListener(this);

        mUsertag = (ImageView) findViewById(R.id.usercard_usertag);

        mUserimage = (CircleImageView) findViewById(R.id.usercard_userimage);

        mUsername = (TextView) findViewById(R.id.usercard_username);

        mSendmsg = (TextView) findViewById(R.id.usercard_sendmsg);
        mSendmsg.setOnClickListener(this);

        mTablayout = (TabLayout) findViewById(R.id.usercard_tablayout);
        mViewpager = (ViewPager) findViewById(R.id.usercard_viewpager);

    }

    @Override
    public void onLayoutloaded() {
        initData();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserINfo(id);
    }

    @Override
    public int fragmentContainerId() {
        return 0;
    }

    @Override
    public View setLayoutView() {
        // The status and base title bars are removed and the activity is registered in
        // AtyContainer before the layout is inflated with no parent.
        removeStatusBar();
        removeBaseTitleBar();
        AtyContainer.getInstance().addActivity(this);
        return LayoutInflater.from(this).inflate(R.layout.activity_user_card, null);
    }

    /**
     * Called from getUserINfo with isinit false, which leaves the tag visibility to getUserINfo;
     * an exception in the try block is swallowed, so the EventBus posts or the avatar can be
     * skipped while the text below is still set.
     */
    public void initUserCard(user UserInfo, boolean isinit) {


        try {
            // Both the user info and the whole user are posted, so subscribers such as
            // UserDetailFragment refresh on every resume, not only when the pages are built.
            EventBus.getDefault().post(UserInfo.getUserInfo());
            EventBus.getDefault().post(UserInfo);
            GlideLoad.loadHead(mUserimage, Verifier.existence(UserInfo.getUserInfo().getUserImgUrl()));
            if (isinit) {
                if (Verifier.existence(UserInfo.getUserInfo().getIsParty()).equals("0")) {
                    mUsertag.setVisibility(View.VISIBLE);
                } else {
                    mUsertag.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {

        }

        mUsername.setText(Verifier.existence(UserInfo.getAliasName()));
        usercard_organization.setText(Verifier.existence(UserInfo.getUserInfo().getTeamName()));
        // The team name is stored in shared preferences under "teamName" each time the card loads.
        SPUtils.saveString(this, "teamName", UserInfo.getUserInfo().getTeamName());
        // Another user's card hides the message button only when opened with the Entrance extra
        // "usercard"; the viewer's own card, matched against the stored "user_id", shows the edit
        // button and hides the message button.
        if (!id.equals(SPUtils.getString(this, "user_id"))) {
            if (Verifier.existence(getIntent().getStringExtra("Entrance")).equals("usercard")) {
                mSendmsg.setVisibility(View.GONE);
            }
        } else {
            mHeadUpdata.setVisibility(View.VISIBLE);
            mSendmsg.setVisibility(View.GONE);
        }
        // The adapter acts as a built-once flag: later responses only refresh the header and reach
        // the pages through the EventBus posts above.
        if (adapter == null) {
            UserDetailFragment userDetail = new UserDetailFragment();
            userDetail.setUserInfo(UserInfo.getUserInfo());
            fragments.add(userDetail);
            DynamicFragment dynamic = new DynamicFragment();
            dynamic.setId(id);
            fragments.add(dynamic);
            PromiseWallFragment promiseWall = PromiseWallFragment.newInstance(UserInfo.getId() + "", UserInfo.getUserInfo().getIsParty(), "user");
            fragments.add(promiseWall);
            // The evaluation tab appears only on the viewer's own card and only when isParty is
            // "0". Its URL is the H5 base URL plus "qualityFeedback.html?assessed=" and the user
            // id, so id 42 ends in "?assessed=42"; this URL is loaded in user mode as url[0].
            if (id.equals(SPUtils.getString(UserCardActivity.this, "user_id"))) {
                if ("0".equals(UserInfo.getUserInfo().getIsParty())) {
                    ReviewWallFragment ReviewWall = new ReviewWallFragment();
                    ReviewWall.setData(ReviewWallFragment.type.USER, RetrofitUtils.getInstance().getH5BaseUrl() + "qualityFeedback.html?assessed=" + UserInfo.getId());
                    fragments.add(ReviewWall);
                    user = new String[]{"个人资料", "动态", "亮诺墙", "评议墙"};
                }
            }
            adapter = new FragmentsAdapter(getSupportFragmentManager(), fragments, Arrays.asList(user));
            setview();
        }
    }

    private void setview() {
        // Setting the offscreen limit to the page count, 3 or 4, keeps every page alive, so
        // switching tabs does not rebuild a fragment's view.
        mViewpager.setOffscreenPageLimit(adapter.getCount());
        mViewpager.setAdapter(adapter);
        mViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTablayout));
        mTablayout.setTabMode(TabLayout.MODE_FIXED);
        mTablayout.setupWithViewPager(mViewpager);
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions 1 to 3 each log an analytics event; position 0 logs nothing.
                switch (tab.getPosition()) {
                    case 0:

                        break;
                    case 1:
                        MobclickAgent.onEvent(UserCardActivity.this, "click_center_07");
                        break;
                    case 2:
                        MobclickAgent.onEvent(UserCardActivity.this, "click_center_08");
                        break;
                    case 3:
                        MobclickAgent.onEvent(UserCardActivity.this, "click_center_09");
                        break;
                    default:
                        break;

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    public void getUserINfo(String ID) {
        // The tag is first set from the stored "isParty" value, shown when it equals "0", before
        // the network result arrives.
        if (SPUtils.getString(this, "isParty").equals("0")) {
            mUsertag.setVisibility(View.VISIBLE);
        } else {
            mUsertag.setVisibility(View.GONE);
        }
        RetrofitUtils.getInstance().getDangJianService().UserDetail(ID).enqueue(new CallBack<user>() {
            @Override
            protected void onSuccess(user response) {
                // A null response skips the card update but still stops the loading animation.
                if (response != null) {
                    _user = response;
                    initUserCard(response, false);
                }
                stopLoadAnim();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.usercard_head_back:

                finish();

                break;
            case R.id.usercard_head_updata:
                Intent updata = new Intent(this, UpUserDataActivity.class);
                // The latest user's info is passed to the edit screen under the "bean" extra.
                updata.putExtra("bean", _user.getUserInfo());
                CircularAnimUtil.startActivity(this, updata, v, R.color.white);
                break;
            case R.id.usercard_sendmsg:
                // The button is ignored until a user has loaded, because the chat target is built
                // from _user's id and alias name.
                if (_user == null) {
                    break;
                }
                Intent sendmsg = new Intent(this, ChatRoomActivity.class);
                sendmsg.putExtra("10000", 10001);
                TeamUserinfoBean bean = new TeamUserinfoBean();
                bean.setId(_user.getId());
                bean.setUserName(_user.getAliasName());
                sendmsg.putExtra("bean", bean);
                CircularAnimUtil.startActivity(this, sendmsg, v, R.color.white);
                break;
        }
    }

}

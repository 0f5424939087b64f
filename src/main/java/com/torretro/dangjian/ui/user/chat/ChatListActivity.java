/*
 * Builds a three-page screen of one chat list and two group lists, each shown in a ViewPager with
 * a fixed TabLayout above it. onLayoutloaded first creates the fragments and then wires them into
 * the pager and tabs. setLayoutView registers the activity with AtyContainer, sets up the title
 * bar and returns the inflated layout. Both onResume and finish start GuideActivity whenever
 * MainActivity.isrun is false.
 */
package com.torretro.dangjian.ui.user.chat;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.FragmentsAdapter;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.ui.MainActivity;
import com.torretro.dangjian.ui.base.BaseFragment;
import com.torretro.dangjian.ui.main.GuideActivity;
import com.torretro.dangjian.ui.user.chat.fragment.ChatListFragment;
import com.torretro.dangjian.ui.user.chat.fragment.GroupListFragment;
import com.torretro.zlibrary.base.baseactivity.TBaseFragmentGroupActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 聊天
 */
public class ChatListActivity extends TBaseFragmentGroupActivity {

    TabLayout tabLayout;
    ViewPager viewPager;

    private List<BaseFragment> fragments;
    private FragmentsAdapter adapter;
    /**
     * Titles are listed in the same order as the fragments added in intData, so the first title
     * goes with the chat list and the other two go with the group lists typed 210002 and 210001.
     */
    private String[] title = new String[]{"聊天", "已加入群组", "已关注群组"};

    //初始化Fragment
    private void intData() {
        fragments = new ArrayList<>();
        ChatListFragment chatListFragment = new ChatListFragment();
        fragments.add(chatListFragment);
        GroupListFragment joingrouplist = new GroupListFragment();
        // The two GroupListFragment instances are the same class and differ only by the type set
        // here.
        joingrouplist.setType(210002);
        fragments.add(joingrouplist);
        GroupListFragment followgrouplist = new GroupListFragment();
        followgrouplist.setType(210001);
        fragments.add(followgrouplist);
    }

    private void initView() {
        tabLayout = (TabLayout) findViewById(R.id.chatlist_tablayout);
        viewPager = (ViewPager) findViewById(R.id.chatlist_viewpager);
        adapter = new FragmentsAdapter(getSupportFragmentManager(), fragments, Arrays.asList(title));
        // The limit equals the page count (3), so the pager keeps all three fragments alive while
        // the user moves between tabs.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }


    @Override
    public void onLayoutloaded() {
        // intData must run before initView, because the adapter is built from the fragments list
        // and would otherwise receive null.
        intData();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This check runs on every resume, so the guide screen is started each time the activity
        // comes back while MainActivity.isrun is false.
        if (!MainActivity.isrun) {
            Intent intent = new Intent(this, GuideActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public int fragmentContainerId() {
        return 0;
    }

    @Override
    public View setLayoutView() {
        AtyContainer.getInstance().addActivity(this);
        reSetStatusColor(R.color.main);
        getTitleBar().setTitleBarBackgroundColor(R.color.main);
        getTitleBar().setCenterNormalTextView("我的群组");
        getTitleBar().setLeftImageView(R.mipmap.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The layout is inflated with no parent, and the base class places the returned view.
        return LayoutInflater.from(this).inflate(R.layout.activity_chat_list, null);
    }

    @Override
    public void finish() {
        // The same check as in onResume runs here, so closing the screen, including through the
        // title-bar back button, opens the guide first when MainActivity.isrun is false.
        if (!MainActivity.isrun) {
            Intent intent = new Intent(this, GuideActivity.class);
            startActivity(intent);
        }
        super.finish();
    }
}

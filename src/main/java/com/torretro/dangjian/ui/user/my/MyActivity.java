/*
 * Shows one tabbed screen whose content is picked by the int "type" extra of the launching intent.
 * Once the layout is loaded, the views are looked up first. The extra then chooses a title, a tab
 * mode and a list of timeline fragments, and each fragment is given its own list code through
 * setType. The fragments and the matching label array go into one FragmentsAdapter that backs the
 * ViewPager. The TabLayout is wired to the pager in both directions so swipes and tab taps stay in
 * step.
 */
package com.torretro.dangjian.ui.user.my;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.FragmentsAdapter;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.ui.base.BaseFragment;
import com.torretro.zlibrary.base.baseactivity.TBaseFragmentGroupActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyActivity extends TBaseFragmentGroupActivity {

    /**
     * 我的活动
     */
    public static final int MY_ACT = 11000;
    /**
     * Codes handed to each MyActivityTimeLineFragment; its switchfun picks the join or the post
     * request by these values, so they must stay equal to the cases there.
     */
    public static final int MY_ACT_JOIN = 11001;
    public static final int MY_ACT_POST = 11002;
    /**
     * 我发布的
     */
    public static final int MY_POST = 12000;
    /**
     * Handed to MyDynamicTimeLineFragment by the MY_POST branch of initData.
     */
    public static final int MY_POST_DYNAMIC = 120001;
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Tab labels are matched to fragments by position: the first labels the join list and the
     * second the created list, the same order initData adds them in.
     */
    private String[] act = {"我参与的活动", "我创建的活动"};
    private String[] post = {"我发布的动态"};
    private List<BaseFragment> fragments;
    private FragmentsAdapter adapter;

    @Override
    public int fragmentContainerId() {
        return 0;
    }

    /**
     * The layout is inflated with a null parent, so attaching the returned view is left to the
     * base activity that calls this.
     */
    @Override
    public View setLayoutView() {
        AtyContainer.getInstance().addActivity(this);
        reSetStatusColor(R.color.main);
        getTitleBar().setTitleBarBackgroundColor(R.color.main);
        getTitleBar().setLeftImageView(R.mipmap.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return LayoutInflater.from(this).inflate(R.layout.activity_my, null);
    }

    /**
     * Views must be found before initData runs, because initData configures tabLayout and
     * viewPager directly.
     */
    @Override
    public void onLayoutloaded() {
        intitView();
        initData();
    }

    private void intitView() {
        tabLayout = (TabLayout) findViewById(R.id.my_tablayout);
        viewPager = (ViewPager) findViewById(R.id.my_viewpager);
    }

    private void initData() {
        fragments = new ArrayList<>();
        int intExtra = getIntent().getIntExtra("type", 0);
        switch (intExtra) {
            case MY_POST:
                getTitleBar().setCenterNormalTextView("我发布的");
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                MyDynamicTimeLineFragment my_post_dynamic = new MyDynamicTimeLineFragment();
                my_post_dynamic.setType(MY_POST_DYNAMIC);
                fragments.add(my_post_dynamic);
                adapter = new FragmentsAdapter(getSupportFragmentManager(), fragments, Arrays.asList(post));
                break;
            case MY_ACT:
                getTitleBar().setCenterNormalTextView("我的活动");
                // Fixed mode splits the tab bar evenly between the two activity tabs.
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
                // Both tabs use the same fragment class; only the type code decides which server
                // list each one loads.
                MyActivityTimeLineFragment my_act_join = new MyActivityTimeLineFragment();
                my_act_join.setType(MY_ACT_JOIN);
                fragments.add(my_act_join);

                MyActivityTimeLineFragment my_act_post = new MyActivityTimeLineFragment();
                my_act_post.setType(MY_ACT_POST);
                fragments.add(my_act_post);

                adapter = new FragmentsAdapter(getSupportFragmentManager(), fragments, Arrays.asList(act));
                break;
        }
        // The offscreen limit equals the page count, for example 2 for the activity tabs, so
        // created pages are kept when swiping between them and their lists are not rebuilt from
        // page 1.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);
        // The page listener moves the tab indicator on swipes, and setupWithViewPager builds the
        // tabs from the adapter and switches pages on tab taps.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setupWithViewPager(viewPager);
    }
}

/*
 * Screen listing the groups the user can manage, with one tab per group. Each resume empties the
 * tab data and fetches the list again. initdata then builds one GroupManagementFragment per
 * returned team, keyed by its team id, or shows an empty-state label when there are none. The
 * lists are filled in place, and the pager adapter is told to refresh after each change.
 */
package com.torretro.dangjian.ui.user.group;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.FragmentAdapter;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.team.ManageTeamsResultBean;
import com.torretro.dangjian.ui.base.BaseFragment;
import com.torretro.zlibrary.base.baseactivity.TBaseFragmentGroupActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupManagementActivity extends TBaseFragmentGroupActivity {
    private List<BaseFragment> fragments;
    private FragmentAdapter adapter;
    private List<ManageTeamsResultBean> manageTeamsResult;
    TabLayout tabLayout;
    ViewPager viewPager;
    TextView isnull;

    protected void initData() {
        stopLoadAnim();
        fragments = new ArrayList<>();
        manageTeamsResult = new ArrayList<>();
    }


    protected void initView() {
        tabLayout = (TabLayout) findViewById(R.id.groupmanagement_tablayout);
        viewPager = (ViewPager) findViewById(R.id.groupmanagement_viewpager);
        isnull = (TextView) findViewById(R.id.groupmanagement_isnull);

        // The adapter receives fragments and manageTeamsResult, which onResume and initdata clear
        // and refill rather than replace.
        adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, manageTeamsResult);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    public void onResume() {
        // Clearing before the request keeps tabs from piling up, because each resume rebuilds them
        // from a fresh server list.
        super.onResume();
        manageTeamsResult.clear();
        fragments.clear();
        adapter.notifyDataSetChanged();
        getManageTeams();


    }

    public void getManageTeams() {
        RetrofitUtils.getInstance().getDangJianService().ManageTeams().enqueue(new CallBack<List<ManageTeamsResultBean>>() {
            @Override
            protected void onSuccess(List<ManageTeamsResultBean> response) {
                manageTeamsResult.addAll(response);
                initdata(response);

            }
        });
    }

    public void initdata(List<ManageTeamsResultBean> response) {
        // Keeps every group page alive while paging. For an empty list the value is 0, which
        // ViewPager raises to its minimum of 1.
        viewPager.setOffscreenPageLimit(response.size());

        for (int i = 0; i < response.size(); i++) {
            GroupManagementFragment fragment = new GroupManagementFragment();
            fragment.setGroupId(response.get(i).getTeam().getId());
            fragments.add(fragment);
        }
        // An empty reply added no fragments, so only the label shows.
        if (response.size() <= 0) {
            isnull.setVisibility(View.VISIBLE);
            isnull.setHighlightColor(getResources().getColor(android.R.color.transparent));//设置点击后的颜色为透明
            isnull.setText("暂无可管理群组");

        } else {
            isnull.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();

    }

    @Override
    public void onLayoutloaded() {
        // Data lists are created before the views because initView passes them to the adapter.
        initData();
        initView();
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
        getTitleBar().setLeftImageView(R.mipmap.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getTitleBar().setCenterNormalTextView("群组管理");
        // Inflated without a parent and returned to the base class as the screen content.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_group_management, null);
        return view;
    }

    /**
     * Span that forwards taps to the given listener. Its updateDrawState paints the text in the
     * main color and, since it does not call super, draws no underline.
     */
    class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.main));
        }

    }

}

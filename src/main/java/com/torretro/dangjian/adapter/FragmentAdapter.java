/*
 * Titles each page with the team name of the ManageTeamsResultBean at the same index, so teams
 * must match fragments in length and order. Ids come from the fragment object's identity, and
 * every page reports POSITION_NONE. After notifyDataSetChanged the pager therefore drops all pages
 * and asks again, and a new fragment object at an old index gets a new id instead of the cached
 * one.
 */
package com.torretro.dangjian.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.torretro.dangjian.data.team.ManageTeamsResultBean;
import com.torretro.dangjian.ui.base.BaseFragment;

import java.util.List;

/**
 * 每个可管理群组一页，标题为群组名；列表重建后 notifyDataSetChanged 换上新的页面
 */
public class FragmentAdapter extends FragmentsAdapter {
    private final List<ManageTeamsResultBean> teams;

    public FragmentAdapter(FragmentManager fm, List<BaseFragment> fragments, List<ManageTeamsResultBean> teams) {
        super(fm, fragments, null);
        this.teams = teams;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return teams.get(position).getTeam().getTeamName();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter looks up existing fragments by this id, so a replaced fragment
        // object is not matched with the one it replaces.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed on each notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE;
    }
}

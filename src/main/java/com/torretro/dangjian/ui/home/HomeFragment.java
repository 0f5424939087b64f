/*
 * Hosts the home screen's three swipeable pages (HomeActivityFragment, HomeDynamicFragment,
 * HomeVCPointFragment) in a ViewPager kept in step with a radio group. It also provides a search
 * field and a count badge on the second tab. initData builds the child fragments once and a new
 * adapter each time. initView wires the search box, both change listeners and the adapter, then
 * checks the first tab. Tapping a button moves the pager and swiping checks the matching button;
 * RadioGroup.check ignores an id that is already checked, so the two listeners do not loop. Each
 * onResume asks the service for the remind count to show or hide the badge.
 */
package com.torretro.dangjian.ui.home;

import android.content.Intent;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.home.ViewPagerAdapter;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.remind.RemindRequest;
import com.torretro.dangjian.data.remind.RemindResponse;
import com.torretro.dangjian.ui.base.BaseFragment;
import com.torretro.dangjian.ui.home.act.HomeActivityFragment;
import com.torretro.dangjian.ui.home.dynamic.HomeDynamicFragment;
import com.torretro.dangjian.ui.home.dynamic.PostDynamicActivity;
import com.torretro.dangjian.ui.home.vcpoint.HomeVCPointFragment;
import com.torretro.dangjian.ui.publicui.SearchActivity;
import com.torretro.dangjian.utils.filter.EmojiFilter;
import com.torretro.zlibrary.views.badgeview.BGABadgeRadioButton;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *  活动fragment
 */
public class HomeFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    @Bind(R.id.home_viewpager)
    ViewPager mViewPager;
    @Bind(R.id.home_release)
    TextView Release;
    @Bind(R.id.home_search)
    ImageView Search;
    @Bind(R.id.home_radiogroup)
    RadioGroup mRadioGroup;
    @Bind(R.id.home_radiogroup_one)
    RadioButton One;
    @Bind(R.id.home_radiogroup_two)
    BGABadgeRadioButton Two;
    @Bind(R.id.home_radiogroup_three)
    RadioButton three ;
    /**
     * Child pages in tab order. The index in this list is the pager position used by
     * onCheckedChanged and onPageSelected.
     */
    List<Fragment> alFragment;
    ViewPagerAdapter madapter;
    @Bind(R.id.home_search2)
    ImageView home_search2;

    @Bind(R.id.search_frame)
    EditText search_frame;
    @Bind(R.id.home_scon)
    ImageView home_scon;

    @Override
    protected void initData() {
        // The list is built only once per fragment instance, so the same child fragments survive a
        // view rebuild while the adapter is recreated.
        if (alFragment == null) {
            HomeActivityFragment acfragment = new HomeActivityFragment();
            HomeDynamicFragment dtfragment = new HomeDynamicFragment();
            HomeVCPointFragment homeVCPointFragment = new HomeVCPointFragment();

            alFragment = new ArrayList<>();
            alFragment.add(acfragment);
            alFragment.add(dtfragment);
            alFragment.add(homeVCPointFragment);

            // When the dynamics page fires its remind callback, the badge on the second tab is
            // hidden.
            dtfragment.setRemindCallback(new HomeDynamicFragment.RemindCallback() {
                @Override
                public void callback() {
                    Two.hiddenBadge();
                }
            });
        }
        madapter = new ViewPagerAdapter(getChildFragmentManager(), alFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queried on every resume so the badge reflects the current count after returning from
        // other screens.
        getDynamicRemindCount();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        search_frame.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId , KeyEvent event) {
                // Triggers on the keyboard's search action or on an Enter key event. Enter arrives
                // as separate down and up events, so only the down event (or the null event of a
                // keyboard action) starts the refresh. Both events are consumed by returning true.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String name = search_frame.getText().toString().trim();
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        // The trimmed text goes to HomeActivityFragment.sendRefreshData; an empty
                        // field passes an empty name.
                        HomeActivityFragment.sendRefreshData(getActivity(),name);
                    }
                    return true;
                }
                return false;
            }
        });

        // setFilters replaces any filters from the layout, leaving EmojiFilter as the only one.
        search_frame.setFilters(new InputFilter[]{new EmojiFilter()});

        mRadioGroup.setOnCheckedChangeListener(this);
        mViewPager.setOnPageChangeListener(this);
        // Relies on initData having already built madapter.
        mViewPager.setAdapter(madapter);
        // When the first button is not yet checked, this fires onCheckedChanged, which moves the
        // pager to page 0.
        mRadioGroup.check(R.id.home_radiogroup_one);
        KLog.d("mViewPager . setCurrentItem(0)");

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both actions are hidden first so that each case only shows what it needs. Only the
        // second tab shows the release button, and the search icon stays hidden on all three tabs.
        Search.setVisibility(View.GONE);
        Release.setVisibility(View.GONE);
        switch (checkedId) {

            case R.id.home_radiogroup_one:
                Search.setVisibility(View.GONE);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.home_radiogroup_three:
                // Choosing the third tab, by tap or by swipe, also calls
                // HomeActivityFragment.sendRefreshData2 before the pager moves to page 2.
                HomeActivityFragment.sendRefreshData2(getActivity());
                Search.setVisibility(View.GONE);
                Release.setVisibility(View.GONE);
                mViewPager.setCurrentItem(2);
                break;
            case R.id.home_radiogroup_two:
                Release.setVisibility(View.VISIBLE);
                mViewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Records one analytics event per page and checks the matching button. This keeps the
        // radio group in step when the user swipes instead of tapping.
        switch (position) {
            case 0:
                MobclickAgent.onEvent(getBaseActivity(),"click_activity_01");
                mRadioGroup.check(R.id.home_radiogroup_one);
                break;
            case 1:
                MobclickAgent.onEvent(getBaseActivity(),"click_activity_02");
                mRadioGroup.check(R.id.home_radiogroup_two);
                break;
            case 2:
                MobclickAgent.onEvent(getBaseActivity(),"click_activity_19");
                mRadioGroup.check(R.id.home_radiogroup_three);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    //点击事件
    @OnClick({R.id.home_release, R.id.home_search,R.id.home_search2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_release:
                MobclickAgent.onEvent(getBaseActivity(),"click_activity_15");
                CircularAnimUtil.startActivity(getBaseActivity(), PostDynamicActivity.class, view, R.color.white);
                break;

            //search
            case R.id.home_search:
                MobclickAgent.onEvent(getBaseActivity(),"click_activity_12");
                Intent intent = new Intent(getBaseActivity(), SearchActivity.class);
                // The search screen receives "活动" under the extra key "10001".
                intent.putExtra("10001", "活动");
                CircularAnimUtil.startActivity(getBaseActivity(), intent, view, R.color.white);
                break;
            case R.id.home_search2:
                // Unlike the keyboard path, this sends the text without trimming.
                String name = search_frame.getText().toString();
                HomeActivityFragment.sendRefreshData(getActivity(),name);


        }
    }

    /**
     * 动态红点
     */
    private void getDynamicRemindCount() {
        RemindRequest request = new RemindRequest();
        // The badge is shown only when the response code is "10000" and the count is above zero; a
        // count of 3, for example, shows "3". Any other response hides it.
        request.remindType = "01";
        RetrofitUtils.getInstance().getDangJianService().queryRemindCount(request).enqueue(new CallBack<RemindResponse>() {
            @Override
            protected void onSuccess(RemindResponse response) {
                // Two is null once the view has been unbound, so a reply that arrives after that
                // is ignored.
                if (Two == null) return;
                if ("10000".equals(response.code) && response.remindCount > 0) {
                    Two.showTextBadge("" + response.remindCount);
                } else {
                    Two.hiddenBadge();
                }
            }
        });
    }
}

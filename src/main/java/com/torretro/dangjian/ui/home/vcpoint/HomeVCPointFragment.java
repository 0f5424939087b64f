/*
 * Hosts two tabs, a visit-point list and a ranking list, under a pull-to-refresh header inside a
 * scrollable layout. A radio group picks the tab. switchFragment hides the other tab, adds or
 * shows the chosen one and remembers it in showFragment, and the scrollable layout is told which
 * tab scrolls. A pull hands the reload to the shown tab. The header closes again when the
 * EVENTBUS_REFRESHCOMPLETE string arrives over EventBus, and EVENTBUS_REFRESHALL asks both tabs to
 * reload.
 */
package com.torretro.dangjian.ui.home.vcpoint;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;

import com.scrollablelayout.ScrollableLayout;
import com.torretro.dangjian.R;
import com.torretro.dangjian.ui.base.BaseFragment;
import com.torretro.dangjian.ui.base.ScrollLayoutFragment;
import com.torretro.dangjian.utils.SystemUtil;
import com.torretro.zlibrary.utils.PLOG;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeVCPointFragment extends BaseFragment implements PtrHandler, RadioGroup.OnCheckedChangeListener {


    public static final String EVENTBUS_REFRESHALL = "d_r_r_f_refreshall";
    public static final String EVENTBUS_REFRESHCOMPLETE = "d_r_e_f_refreshComplete";

    @Bind(R.id.fd_radioBtn_visitpoint)
    RadioButton fdRadioBtnUnVisitPoint;
    @Bind(R.id.fd_radioBtn_rankinglist)
    RadioButton fdRadioBtnRankingList;
    @Bind(R.id.fd_radioGroup)
    RadioGroup fdRadioGroup;
    @Bind(R.id.fd_container_frameLayout)
    FrameLayout fdContainerFrameLayout;
    @Bind(R.id.fd_scrollableLayout)
    ScrollableLayout fdScrollableLayout;
    @Bind(R.id.fd_root_ptrClassicFrameLayout)
    PtrClassicFrameLayout fdRootPtrClassicFrameLayout;

    /**
     * Tab fragments by key: 1 is the ranking list and 2 is the visit-point list. onCheckedChanged
     * and initView both use these keys.
     */
    private Map<Integer, ScrollLayoutFragment> fragments;
    private ScrollLayoutFragment showFragment = null;

    @Override
    protected void initData() {


        fragments = new HashMap<>();
        fragments.put(2, VisitPointFragment.newInstance());
        fragments.put(1, RankingListFragment2.newInstance());

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home_vcpoint;
    }

    @Override
    public void initView() {
        // Registration is checked first so a repeated initView does not register twice; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        fdRootPtrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        fdRootPtrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        fdRootPtrClassicFrameLayout.setPtrHandler(this);
        fdRootPtrClassicFrameLayout.setKeepHeaderWhenRefresh(true);
        fdRadioGroup.setOnCheckedChangeListener(this);
        // Tabs left in the activity's manager by an earlier view (their container is gone) are
        // removed, so only the new instances are added under these tags.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction stale = fm.beginTransaction();
        for (Fragment old : fm.getFragments()) {
            if (old instanceof VisitPointFragment || old instanceof RankingListFragment2) {
                stale.remove(old);
            }
        }
        stale.commitAllowingStateLoss();

        // Checking the button notifies the radio group listener, which shows the visit-point tab.
        // Of the next two calls the later one wins, leaving tab 2 as the scroll container.
        fdRadioBtnUnVisitPoint.setChecked(true); //默认选中
        fdScrollableLayout.getHelper().setCurrentScrollableContainer(fragments.get(1));
        fdScrollableLayout.getHelper().setCurrentScrollableContainer(fragments.get(2));


    }

    /**
     * Tabs are added under their class name as tag, which is what receiverEvent looks up. A tab
     * that is already added is shown instead of added again, and every other added tab is hidden,
     * so only one tab is visible.
     */
    private Fragment switchFragment(int frameId, ScrollLayoutFragment fragment) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (ScrollLayoutFragment other : fragments.values()) {
            if (other != fragment && other.isAdded()) {
                ft.hide(other);
            }
        }
        try {
            if (!fragment.isAdded()) {
                ft.add(frameId, fragment, fragment.getClass().getName());
            } else {
                ft.show(fragment);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        ft.commitAllowingStateLoss();
        showFragment = fragment;
        return fragment;
    }


    /************
     * 是否可以下拉刷新
     *****/
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts only when the scrollable layout allows it and the content itself can be
        // pulled down.
        if (fdScrollableLayout.isCanPullToRefresh()) {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The shown tab does the reload. The header is kept up until refreshComplete runs, which
        // happens only when EVENTBUS_REFRESHCOMPLETE arrives.
        showFragment.pullToRefresh();
    }


    public void refreshComplete() {
        // Guards against the field having been cleared by the view binder's unbind.
        if (fdRootPtrClassicFrameLayout != null) {
            fdRootPtrClassicFrameLayout.refreshComplete();
        }
    }


    /******
     * 刷新事件
     ********/
    @Subscribe
    public void receiverEvent(String arg) {
        PLOG.printD("HomeVCPointFragment", "arg==" + arg);
        if (arg.equals(EVENTBUS_REFRESHCOMPLETE)) {
            refreshComplete();
        } else if (arg.equals(EVENTBUS_REFRESHALL)) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            VisitPointFragment visitPointFragment = (VisitPointFragment) fm.findFragmentByTag(VisitPointFragment.class.getName());
            RankingListFragment2 rankingListFragment = (RankingListFragment2) fm.findFragmentByTag(RankingListFragment2.class.getName());
            if (visitPointFragment != null) {  //刷新所有的页面
                visitPointFragment.pullToRefresh();
            }
            if (rankingListFragment != null) {
                rankingListFragment.pullToRefresh();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // The ranking tab is always switched to. The visit-point switch is skipped when
        // SystemUtil.isFastClick reports a fast click, though the scroll container is still set to
        // tab 2.
        switch (checkedId) {

            case R.id.fd_radioBtn_rankinglist:
                switchFragment(R.id.fd_container_frameLayout, fragments.get(1));
                fdScrollableLayout.getHelper().setCurrentScrollableContainer(fragments.get(1));
                break;

            case R.id.fd_radioBtn_visitpoint:
                if(!SystemUtil.isFastClick()){
                    switchFragment(R.id.fd_container_frameLayout, fragments.get(2));
                }


                fdScrollableLayout.getHelper().setCurrentScrollableContainer(fragments.get(2));
                break;

        }
    }


}

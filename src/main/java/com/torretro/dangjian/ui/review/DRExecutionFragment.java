/*
 * Shows the current review notice above two switchable child lists, unfinished and finished, under
 * one pull-to-refresh header. initData builds both children, keyed 2 and 1. initView registers
 * with EventBus, wires the refresh frame and radio group, shows the unfinished child and requests
 * the notice. A pull refreshes the visible child and re-requests the notice, and the header stays
 * open until the string EVENTBUS_REFRESHCOMPLETE arrives on the bus. switchFragment tags each
 * child with its class name, and receiverEvent relies on those tags to find both children when a
 * refresh-all string is posted.
 */
package com.torretro.dangjian.ui.review;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;

import com.scrollablelayout.ScrollableLayout;
import com.torretro.dangjian.R;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.review.result.ReviewNoticeBean;
import com.torretro.dangjian.ui.base.BaseFragment;
import com.torretro.dangjian.ui.base.ScrollLayoutFragment;
import com.torretro.zlibrary.utils.DateFormatUtil;
import com.torretro.zlibrary.utils.PLOG;
import com.torretro.zlibrary.utils.Verifier;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DRExecutionFragment extends BaseFragment implements PtrHandler, RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.dt_startTime_data)
    TextView dtStartTimeData;
    @Bind(R.id.dt_startTime)
    TextView dtStartTimea;
    @Bind(R.id.dt_overTime)
    TextView dtOverTime;
    @Bind(R.id.dt_title)
    TextView dtTitle;
    @Bind(R.id.dt_overTime_data)
    TextView dtOverTimeData;
    @Bind(R.id.dt_organization)
    TextView dtOrganization;
    @Bind(R.id.fd_radioBtn_unfinished)
    RadioButton fdRadioBtnUnfinished;
    @Bind(R.id.fd_radioBtn_finished)
    RadioButton fdRadioBtnFinished;
    @Bind(R.id.fd_radioGroup)
    RadioGroup fdRadioGroup;
    @Bind(R.id.fd_container_frameLayout)
    FrameLayout fdContainerFrameLayout;
    @Bind(R.id.fd_scrollableLayout)
    ScrollableLayout fdScrollableLayout;
    @Bind(R.id.fd_root_ptrClassicFrameLayout)
    PtrClassicFrameLayout fdRootPtrClassicFrameLayout;
    /**
     * Children are keyed 2 for unfinished and 1 for finished; initView and onCheckedChanged read
     * them by these keys.
     */
    private Map<Integer, ScrollLayoutFragment> fragments;
    /**
     * The child currently visible. switchFragment hides it before showing another, and
     * onRefreshBegin refreshes it.
     */
    private ScrollLayoutFragment showFragment = null;
    /**
     * EventBus string events. REFRESHALL, and ReviewFragment.Tag that a closing WebViewActivity
     * posts, reload both lists if they have been added.
     * REFRESHCOMPLETE closes the refresh header.
     */
    public static final String EVENTBUS_REFRESHALL = "d_r_r_f_refreshall";
    public static final String EVENTBUS_REFRESHCOMPLETE = "d_r_e_f_refreshComplete";


    @Override
    protected void initData() {
        // initView reads this map, so it has to be filled before initView runs.
        fragments = new HashMap<>();
        fragments.put(2, DRExecutionUnFinsihedFragment.newInstance());
        fragments.put(1, DRExecutionFinsihedFragment.newInstance());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_dr_execution;
    }

    @Override
    public void initView() {
        // The isRegistered check keeps a second initView call from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        fdRootPtrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        fdRootPtrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        fdRootPtrClassicFrameLayout.setPtrHandler(this);
        // Keeping the header visible during a refresh means it closes only through
        // refreshComplete.
        fdRootPtrClassicFrameLayout.setKeepHeaderWhenRefresh(true);

        fdRadioGroup.setOnCheckedChangeListener(this);
        // Starts on the unfinished list. The scrollable layout is told the same child, so its
        // scroll hand-off matches what is on screen.
        switchFragment(R.id.fd_container_frameLayout, fragments.get(2));
        fdScrollableLayout.getHelper().setCurrentScrollableContainer(fragments.get(2));
        getNotice();

    }


    private Fragment switchFragment(int frameId, ScrollLayoutFragment fragment) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Hiding only when a different child was shown keeps a repeated selection from hiding the
        // fragment it is about to show.
        if (showFragment != null && showFragment != fragment) {
            ft.hide(showFragment);
        }
        if (!fragment.isAdded()) {
            // The tag is the class name, which receiverEvent passes to findFragmentByTag; changing
            // it here breaks the refresh-all event.
            ft.add(frameId, fragment, fragment.getClass().getName());
        } else {
            ft.show(fragment);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state was
        // saved, at the cost of the switch not being restored.
        ft.commitAllowingStateLoss();
        showFragment = fragment;
        return showFragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refresh may start only when the scrollable layout allows pulling and the library's
        // default check finds that the content can be pulled down.
        if (fdScrollableLayout.isCanPullToRefresh()) {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                    content, header);
        }
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The header is not closed here. It waits for the EVENTBUS_REFRESHCOMPLETE string, whether
        // or not getNotice succeeds.
        showFragment.pullToRefresh();
        getNotice();
    }

    public void refreshComplete() {
        // The view is null after unbinding, so a late event is ignored.
        if (fdRootPtrClassicFrameLayout != null)
            fdRootPtrClassicFrameLayout.refreshComplete();
    }

    @Subscribe
    public void receiverEvent(String arg) {
        PLOG.printD("DRExecutionFragment", "arg==" + arg);
        // Any String posted on the default bus reaches this method; strings that match neither
        // branch are only logged.
        if (arg.equals(EVENTBUS_REFRESHCOMPLETE)) {
            refreshComplete();
        } else if (arg.equals(EVENTBUS_REFRESHALL) || arg.equals(ReviewFragment.Tag)) {
            // Children are found by their class-name tags, so a list that was never shown is null
            // here and is skipped.
            FragmentManager fm = getActivity().getSupportFragmentManager();
            DRExecutionUnFinsihedFragment unFinsihedFragment = (DRExecutionUnFinsihedFragment) fm.findFragmentByTag(DRExecutionUnFinsihedFragment.class.getName());
            DRExecutionFinsihedFragment finsihedFragment = (DRExecutionFinsihedFragment) fm.findFragmentByTag(DRExecutionFinsihedFragment.class.getName());
            if (unFinsihedFragment != null)
                unFinsihedFragment.pullToRefresh();
            if (finsihedFragment != null)
                finsihedFragment.pullToRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView, so the destroyed fragment no longer receives
        // strings.
        EventBus.getDefault().unregister(this);
    }

    private void getNotice() {
        // Only the success callback is overridden here, so a failed request leaves the notice
        // views as they were.
        RetrofitUtils.getInstance().getDangJianService().getReviewNotice()
                .enqueue(new CallBack<ReviewNoticeBean>() {
                    @Override
                    protected void onSuccess(ReviewNoticeBean response) {
                        setDatas(response.getNotice());
                    }
                });
    }

    private void setDatas(ReviewNoticeBean.NoticeBean notice) {
        // The reply can arrive after the views were unbound; a null dtTitle stands for all of
        // them.
        if (dtTitle == null) return;
        // With no notice, the title shows 暂无评议 and the start and end labels are cleared. The
        // organization and date values keep whatever they held before.
        if (notice == null) {
            dtTitle.setText("暂无评议");
            dtOverTime.setText("");
            dtStartTimea.setText("");
        } else {
            dtOrganization.setText(Verifier.existence(notice.getPartyName()));
            dtOverTimeData.setText(DateFormatUtil.getTimeChineseYMDHms(Verifier.existence(notice.getEndDate())));
            dtStartTimeData.setText(DateFormatUtil.getTimeChineseYMDHms(Verifier.existence(notice.getStartDate())));
            dtTitle.setText(Verifier.existence(notice.getContent()));
        }


    }


    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Checked ids other than the two buttons fall through and change nothing.
        switch (checkedId) {
            case R.id.fd_radioBtn_finished:
                switchFragment(R.id.fd_container_frameLayout, fragments.get(1));
                fdScrollableLayout.getHelper().setCurrentScrollableContainer(fragments.get(1));
                break;
            case R.id.fd_radioBtn_unfinished:
                switchFragment(R.id.fd_container_frameLayout, fragments.get(2));
                fdScrollableLayout.getHelper().setCurrentScrollableContainer(fragments.get(2));
                break;
        }

    }
}

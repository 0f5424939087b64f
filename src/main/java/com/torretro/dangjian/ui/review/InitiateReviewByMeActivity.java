/*
 * Shows the reviews the user started, split into unfinished and finished lists, under a progress
 * ring and a pull-to-refresh header. initData builds the two list fragments once, and the radio
 * group swaps them in one container through switchFragment, which also tells the ScrollableLayout
 * which fragment to scroll. Results come back over EventBus: the shown fragment posts a
 * ScheduleBean that fills the ring and totals, and posts EVENT_REFRESH_COMPLETE to close the
 * header. Registration happens in CreateView and is undone in onDestroy.
 */
package com.torretro.dangjian.ui.review;

import android.os.Bundle;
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
import com.torretro.dangjian.Views.Progress.CircleProgressView;
import com.torretro.dangjian.data.review.result.InitiateReviewResultBean;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.zlibrary.utils.Verifier;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我发起的评议
 */
public class InitiateReviewByMeActivity extends BaseActivity implements PtrHandler, RadioGroup.OnCheckedChangeListener {

  /**
   * The list fragment posts this as a plain String when a request ends, and refreshComplete
   * matches this exact value.
   */
  public static final String EVENT_REFRESH_COMPLETE = "i_r_bm_A_refreshComplete";

  @Bind(R.id.irt_finishedCount)
  TextView irtFinishedCount;

  @Bind(R.id.irt_progress)
  CircleProgressView irtProgress;

  @Bind(R.id.irt_initateNum)
  TextView irtInitateNum;

  @Bind(R.id.ti_radioBtn_unfinished)
  RadioButton tiRadioBtnUnfinished;

  @Bind(R.id.ti_radioBtn_finished)
  RadioButton tiRadioBtnFinished;

  @Bind(R.id.ti_radioGroup)
  RadioGroup tiRadioGroup;

  @Bind(R.id.airbm_container_frameLayout)
  FrameLayout airbmContainerFrameLayout;

  @Bind(R.id.airbm_scrollableLayout)
  ScrollableLayout airbmScrollableLayout;

  @Bind(R.id.airbm_root_ptrClassicFrameLayout)
  PtrClassicFrameLayout airbmRootPtrClassicFrameLayout;

  /**
   * Keyed by TYPE_UNFINISHED and TYPE_FINISHED, and filled before initView reads it. Both
   * fragments live as long as the activity, so switching tabs keeps each list and its page
   * counter.
   */
  private Map<Integer, InitiateReviewByMeFinishedFragment> fragments;
  /**
   * The fragment now visible in the container. switchFragment sets it, and onRefreshBegin hands
   * pull-to-refresh to it.
   */
  private InitiateReviewByMeFinishedFragment showFragment;

  @Override
  protected void initData() {
    fragments = new HashMap<>();
    fragments.put(InitiateReviewByMeFinishedFragment.TYPE_UNFINISHED,
        InitiateReviewByMeFinishedFragment.newInstance(InitiateReviewByMeFinishedFragment
            .TYPE_UNFINISHED));
    fragments.put(InitiateReviewByMeFinishedFragment.TYPE_FINISHED,
        InitiateReviewByMeFinishedFragment.newInstance(InitiateReviewByMeFinishedFragment
            .TYPE_FINISHED));
  }

  @Override
  protected void CreateView(Bundle savedInstanceState) {
    loadContentView(R.layout.act_initiatereview_byme);
    EventBus.getDefault().register(this);
  }


  @Subscribe
  public void refreshComplete(String arg) {
    // Every String posted on EventBus reaches this subscriber, so only this one value stops the
    // refresh header.
    if (arg.equals(EVENT_REFRESH_COMPLETE)) {
      if (airbmRootPtrClassicFrameLayout != null) {
        airbmRootPtrClassicFrameLayout.refreshComplete();
      }
    }
  }

  @Override
  protected void initView() {
    initLeftTitle("我发起的评议", true);
    //下拉刷新初始化
    airbmRootPtrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
    airbmRootPtrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
    airbmRootPtrClassicFrameLayout.setPtrHandler(this);
    airbmRootPtrClassicFrameLayout.setKeepHeaderWhenRefresh(true);

    tiRadioGroup.setOnCheckedChangeListener(this);
    switchFragment(R.id.airbm_container_frameLayout, fragments.get
        (InitiateReviewByMeFinishedFragment.TYPE_UNFINISHED));
    airbmScrollableLayout.getHelper()
        .setCurrentScrollableContainer(fragments.get(InitiateReviewByMeFinishedFragment
            .TYPE_UNFINISHED));
    irtProgress.setOnProgressChangedListener(progress -> irtFinishedCount
        .setText(progress + ""));
  }

  /**
   * 初始化数据
   */
  @Subscribe
  public void receiverNewData(InitiateReviewResultBean.ScheduleBean scheduleBean) {
    if (scheduleBean != null) {
      // Max and progress are both set before commit is called. With a total of 8 and 3 finished,
      // the ring shows 3 of 8 and irtInitateNum shows 8.
      irtProgress.setMax(Verifier.existence(scheduleBean.getReviewTotle()));
      irtProgress.setProgress(Verifier.existence(scheduleBean.getFinishNum()));
      irtProgress.setOpenAnimation(true);
      irtProgress.commit();
      irtInitateNum.setText(Verifier.existence(scheduleBean.getReviewTotle()) + "");
    }
  }

  @Override
  public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
    switch (checkedId) {
      case R.id.ti_radioBtn_unfinished:
        switchFragment(R.id.airbm_container_frameLayout, fragments.get
            (InitiateReviewByMeFinishedFragment.TYPE_UNFINISHED));
        airbmScrollableLayout.getHelper()
            .setCurrentScrollableContainer(fragments.get(InitiateReviewByMeFinishedFragment
                .TYPE_UNFINISHED));

        break;
      case R.id.ti_radioBtn_finished:
        switchFragment(R.id.airbm_container_frameLayout, fragments.get
            (InitiateReviewByMeFinishedFragment.TYPE_FINISHED));
        airbmScrollableLayout.getHelper()
            .setCurrentScrollableContainer(fragments.get(InitiateReviewByMeFinishedFragment
                .TYPE_FINISHED));
        break;
    }
  }

  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
    // A refresh is allowed only when the ScrollableLayout reports it can pull and
    // PtrDefaultHandler finds the content view at its top. Otherwise the gesture is left to
    // scrolling.
    if (airbmScrollableLayout.isCanPullToRefresh()) {
      return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    } else {
      return false;
    }
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout frame) {
    // The visible fragment reloads page 1, and the header stays open until that fragment posts
    // EVENT_REFRESH_COMPLETE.
    showFragment.pullToRefresh();
  }

  private Fragment switchFragment(int frameId, InitiateReviewByMeFinishedFragment fragment) {
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    // The previous fragment is hidden unless it is the one being shown again. On the first switch
    // to finished, unfinished is hidden and finished is added under its class name as tag;
    // switching back hides finished and shows unfinished, which is already added.
    if (showFragment != null && showFragment != fragment) {
      ft.hide(showFragment);
    }
    if (!fragment.isAdded()) {
      ft.add(frameId, fragment, fragment.getClass().getName());
    } else {
      ft.show(fragment);
    }
    // commitAllowingStateLoss does not throw if the activity's state was already saved, but the
    // change can be lost on restore.
    ft.commitAllowingStateLoss();
    showFragment = fragment;
    return fragment;
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with the register in CreateView, so a destroyed activity stops receiving events.
    EventBus.getDefault().unregister(this);
  }
}

/*
 * Loads the user's started reviews one page at a time into a RecyclerView with load-more, showing
 * either finished or unfinished reviews according to the state argument. onCreateView binds the
 * views, then initData builds the empty list and adapter, and initView wires the list and requests
 * page 1. Each response is posted over EventBus so the host activity can fill its progress ring
 * and close its refresh header. pageNumber holds the next page to fetch: pullToRefresh resets it
 * to 1, and onLoadMoreRequested fetches whatever it holds.
 */
package com.torretro.dangjian.ui.review;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.review.InitiateReviewByMeAdapter;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.remind.RemindHimReview;
import com.torretro.dangjian.data.review.ParamsInitiateReviewByMe;
import com.torretro.dangjian.data.review.result.InitiateReviewResultBean;
import com.torretro.dangjian.data.review.result.InitiateReviewResultBean.ScheduleBean;
import com.torretro.dangjian.data.review.result.InitiateReviewResultBean.ScheduleBean.PageBean;
import com.torretro.dangjian.data.review.result.InitiateReviewResultBean.ScheduleBean.PageBean.ContentBean;
import com.torretro.dangjian.ui.base.ScrollLayoutFragment;
import com.torretro.zlibrary.utils.Verifier;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InitiateReviewByMeFinishedFragment extends ScrollLayoutFragment
    implements BaseQuickAdapter.RequestLoadMoreListener {
  private static final String TAG = "InitiateReviewByMeFinishedFragment";
  /**
   * These values also key the host activity's fragment map and are sent as text in the request's
   * state.
   */
  public static final int TYPE_FINISHED = 1;
  public static final int TYPE_UNFINISHED = 2;

  @Bind(R.id.fdu_recyclerView)
  RecyclerView fduRecyclerView;


  private View rootView;
  private List<ContentBean> mDatas;
  private int state;
  private InitiateReviewByMeAdapter mAdapter;
  /**
   * pageNumber starts at 1 and advances only when a page that is not the last arrives with items.
   */
  private int pageSize = 10;
  private int pageNumber = 1;


  /**
   * The state travels in the arguments Bundle, and initData reads it back, defaulting to 0 if the
   * argument is absent.
   */
  public static InitiateReviewByMeFinishedFragment newInstance(int state) {
    InitiateReviewByMeFinishedFragment fragment = new InitiateReviewByMeFinishedFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("state", state);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
      savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_drecution_unfinished, null);
    ButterKnife.bind(this, rootView);
    // initData has to run first, because initView hands mAdapter to the RecyclerView and sends the
    // first request.
    initData();
    initView();
    return rootView;
  }

  /**
   * 初始化数据
   */
  private void initData() {
    state = getArguments().getInt("state", 0);
    pageNumber = 1;
    mDatas = new ArrayList<>();
    mAdapter = new InitiateReviewByMeAdapter(mDatas, state);
  }

  /**
   * 初始化View
   */
  private void initView() {
    fduRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    LinearLayoutManager mLayoutMgr = new LinearLayoutManager(getContext());
    fduRecyclerView.setLayoutManager(mLayoutMgr);
    fduRecyclerView.setHasFixedSize(true);
    mAdapter.openLoadMore(pageSize, true);
    mAdapter.setCanReview("1");
    mAdapter.openLoadMore(true);
    mAdapter.setOnLoadMoreListener(this);
    mAdapter.openLoadAnimation(4);
    fduRecyclerView.setAdapter(mAdapter);
    // The row is marked disabled as soon as it is tapped, before the reminder request has any
    // result, and the analytics event is logged on every tap.
    mAdapter.setOnRecyclerViewItemChildClickListener((baseQuickAdapter, view, i) -> {
      if (view.getId() == R.id.iirbm_remindHim) {
        ContentBean contentBean = ((InitiateReviewByMeAdapter) baseQuickAdapter).getData().get(i);
        String id = contentBean.getDiscussant();
        remindHime(Verifier.existence(id));
        contentBean.setEnable(false);
        mAdapter.notifyDataSetChanged();
        MobclickAgent.onEvent(getActivity(),"click_list_13");
      }
    });
    requestData(state + "", pageNumber, pageSize);
  }

  /**
   * 网络请求
   */
  private void requestData(String state, final int pageNumber, int pageSize) {
    // The state and pageNumber parameters shadow the fields, so the field is advanced through
    // InitiateReviewByMeFinishedFragment.this. The parameter keeps the page that was actually
    // requested.
    RetrofitUtils
        .getInstance().getDangJianService().getInitiateReviewByMe(new
            ParamsInitiateReviewByMe(state + "", pageNumber, pageSize))
        .enqueue(new CallBack<InitiateReviewResultBean>() {
      @Override
      protected void onSuccess(InitiateReviewResultBean response) {
        // The header is closed on every success, even when the body carries no schedule.
        refreshComplete();
        ScheduleBean scheduleBean = response.getSchedule();
        if (scheduleBean != null) {
          EventBus.getDefault().post(scheduleBean);
          //是否可以发起评议
          mAdapter.setCanReview(scheduleBean.getIsCan());
          // 获取页码信息
          PageBean pageBean = scheduleBean.getPage();
          if (pageBean != null) {
            //get 列表
            List<ContentBean> list = pageBean.getContent();
            if (list != null && list.size() > 0) {
              // Example: page 1 arrives with items and isLast false, so pageNumber becomes 2 and
              // load-more stays on. A later last page appends its items and turns load-more off.
              if (pageBean.isLast()) {
                mAdapter.notifyDataChangedAfterLoadMore(list, false);
              } else {
                InitiateReviewByMeFinishedFragment.this.pageNumber += 1;
                mAdapter.notifyDataChangedAfterLoadMore(list, true);
              }
            } else {
              // Uses the parameter, so only an empty first page shows the empty view. An empty
              // later page ends load-more and leaves the list as it is.
              if (pageNumber == 1 && fduRecyclerView != null && getActivity() != null) {
                mAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout
                    .view_isempty, (ViewGroup) fduRecyclerView.getParent(), false));
              } else if (pageNumber != 1) {
                mAdapter.notifyDataChangedAfterLoadMore(new ArrayList<ContentBean>(), false);
              }
            }
          }
        }
      }

      @Override
      protected void onFail(String error) {
        super.onFail(error);
        // Closing the header on failure as well keeps it from staying open after a failed pull.
        refreshComplete();
      }
    });
  }

  /**
   * 督办
   */
  private void remindHime(String id) {
    // Only the request is sent; its success body is ignored.
    RetrofitUtils.getInstance()
        .getDangJianService()
        .sendRemindAboutReview(new RemindHimReview(id))
        .enqueue(new CallBack<BaseBean>() {

      @Override
      protected void onSuccess(BaseBean response) {
      }

    });
  }


  @Override
  public View getScrollableView() {
    return rootView;
  }

  @Override
  public void pullToRefresh() {
    // After 500 ms the old rows are cleared and redrawn before page 1 is requested, so the new
    // page replaces the old rows instead of following them.
    fduRecyclerView.postDelayed(() -> {
      InitiateReviewByMeFinishedFragment.this.pageNumber = 1;
      mDatas.clear();
      mAdapter.notifyDataSetChanged();
      requestData(InitiateReviewByMeFinishedFragment.this.state + "",
          InitiateReviewByMeFinishedFragment.this.pageNumber,
          InitiateReviewByMeFinishedFragment.this.pageSize);
    }, 500);
  }

  @Override
  public void refreshComplete() {
    EventBus.getDefault().post(InitiateReviewByMeActivity.EVENT_REFRESH_COMPLETE);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After this, fduRecyclerView is null, so response code that may run later has to check it, as
    // the empty-view branch does.
    ButterKnife.unbind(this);
  }

  @Override
  public void onLoadMoreRequested() {
    // After 500 ms, requests the stored pageNumber, which onSuccess advanced after the last page
    // that was not final.
    fduRecyclerView.postDelayed(() -> {
      requestData(InitiateReviewByMeFinishedFragment.this.state + "",
          InitiateReviewByMeFinishedFragment.this.pageNumber,
          InitiateReviewByMeFinishedFragment.this.pageSize);
    }, 500);
  }
}

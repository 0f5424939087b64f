/*
 * Shows a paged list of unfinished review tasks, ten per request, from the
 * queryDemocracyReviewTask service, filtered by the type argument that newInstance stores.
 * Creating the view binds the RecyclerView, then builds the list and adapter in initData, then
 * sets up the list and requests page 1 in initView. Later pages come from onLoadMoreRequested, and
 * pullToRefresh clears everything and starts again at page 1. The pageNumber field is shared by
 * all requests and only advances after a page that is not the last one. requestGeneration goes up
 * on each refresh, so responses to older requests are dropped instead of being appended to the new
 * list.
 */
package com.torretro.dangjian.ui.review;

import android.content.Intent;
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
import com.torretro.dangjian.adapter.review.UnFinishedReviewAdapter;
import com.torretro.dangjian.common.DangJianApplication;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.review.ParamsDemocracyReview;
import com.torretro.dangjian.data.review.result.UnFinishedReviewListBean;
import com.torretro.dangjian.ui.base.ScrollLayoutFragment;
import com.torretro.dangjian.ui.publicui.WebViewActivity;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.dangjian.utils.SPUtils;
import com.torretro.zlibrary.utils.PLOG;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DRExecutionUnFinsihedFragment extends ScrollLayoutFragment implements BaseQuickAdapter.RequestLoadMoreListener {

	@Bind(R.id.fdu_recyclerView)
	RecyclerView fduRecyclerView;

	/**
	 * Stored by newInstance under "type"; it is sent as the request's type string and handed to
	 * the adapter.
	 */
	public static final int TYPE_UNFINISHED = 2;
	public static final String TAG = "DRExecutionUnFinsihedFragment";
	public List<UnFinishedReviewListBean.ContentBean> list;
	public UnFinishedReviewAdapter mAdapter;
	/**
	 * Sent as the page size of every request and given to openLoadMore as the load-more threshold.
	 */
	public int pageSize = 10;
	public int pageNumber = 1;
	/**
	 * Each request captures this value, and its response is ignored if a refresh has raised it in
	 * the meantime.
	 */
	private int requestGeneration;
	public int type;
	public View rootView;

	public static DRExecutionUnFinsihedFragment newInstance() {
		DRExecutionUnFinsihedFragment drE = new DRExecutionUnFinsihedFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", TYPE_UNFINISHED);
		drE.setArguments(bundle);
		return drE;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_drecution_unfinished, null);
		ButterKnife.bind(this, rootView);
		initData();
		initView();
		return rootView;
	}

	public void initData() {
		// A missing argument reads as 0 and is rejected below, so the fragment must be created
		// with a nonzero type, as newInstance does with 2.
		type = getArguments().getInt("type", 0);
		PLOG.printD(TAG,"" + type);
		if (type == 0) {
			throw new InvalidParameterException("unKnow type values " + type);
		}
		pageNumber = 1;
		list = new ArrayList<>();
		mAdapter = new UnFinishedReviewAdapter(list, type);

	}

	public void initView() {
		fduRecyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
		LinearLayoutManager mLayoutMgr = new LinearLayoutManager(getContext());
		fduRecyclerView.setLayoutManager(mLayoutMgr);
		fduRecyclerView.setHasFixedSize(true);
		mAdapter.openLoadMore(pageSize, true);
		mAdapter.openLoadMore(true);
		mAdapter.setOnLoadMoreListener(this);
		mAdapter.openLoadAnimation(4);
		fduRecyclerView.setAdapter(mAdapter);
		// Item child clicks route on the clicked bean's review type: type 9 goes to posting a
		// review, and every other type opens a web page.
		mAdapter.setOnRecyclerViewItemChildClickListener((baseQuickAdapter, view, i) -> {
			MobclickAgent.onEvent(getActivity(), "click_list_11");
			UnFinishedReviewListBean.ContentBean contentBean = mAdapter.getData().get(i);
			// The post screen opens only when the stored isParty flag is "0"; any other value
			// shows cantPostReview, and a value that Verifier.isNull rejects shows error_data.
			if(contentBean.getReviewType()==9){
				String isParty = SPUtils.getString(DangJianApplication.getAPPContext(), "isParty");
				 if (!Verifier.isNull(isParty)) {
					 if ("0".equals(isParty)) {
						 Intent intent = new Intent(getContext(), PostReviewActivity.class);
						 startActivity(intent);
					 } else {
						 HiToast.showInfo(getResources().getString(R.string.cantPostReview));
					 }
				 } else {
					 HiToast.showInfo(getResources().getString(R.string.error_data));
				 }
				 return;
			 }
			
			
			// WebViewIntentTag 2 and the clicked bean go to WebViewActivity, which opens with a
			// circular reveal from the clicked view.
			Intent intent = new Intent(getActivity(), WebViewActivity.class);
			intent.putExtra("WebViewIntentTag", 2);
			intent.putExtra("bean", contentBean);
			CircularAnimUtil.startActivity(getActivity(), intent, view, R.color.white);
		});
		requestData(type, pageNumber, pageSize);
	}

	@Override
	public View getScrollableView() {
		return rootView;
	}

	@Override
	public void pullToRefresh() {
		// The reset runs on the RecyclerView's thread 10 ms after posting, not at once.
		fduRecyclerView.postDelayed(() -> {
			list.clear();
			mAdapter.getData().clear();
			pageNumber = 1;
			// Raising the generation discards any page still in flight. For example, a page-2
			// request sent with generation 0 that answers after this sets 1 is ignored.
			requestGeneration++;
			mAdapter.notifyDataSetChanged();
			requestData(type, pageNumber, pageSize);
		}, 10);
	}

	@Override
	public void refreshComplete() {
		// Posted after every response, success, failure or stale, as a string event on the default
		// EventBus.
		EventBus.getDefault().post("d_r_e_f_refreshComplete");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding sets fduRecyclerView to null, which is why the success callback checks it.
		ButterKnife.unbind(this);
	}

	@Override
	public void onLoadMoreRequested() {
		requestData(type, pageNumber, pageSize);
	}

	/**
	 * The parameters shadow the fields of the same names, so the callback must write through
	 * DRExecutionUnFinsihedFragment.this to move the real page counter.
	 */
	public void requestData(int type, int pageNumber, int pageSize) {
		ParamsDemocracyReview params = new ParamsDemocracyReview("" + type, pageNumber, pageSize);
		final int generation = requestGeneration;
		RetrofitUtils.getInstance().getDangJianService().queryDemocracyReviewTask(params).enqueue(new CallBack<UnFinishedReviewListBean>() {
			@Override
			protected void onSuccess(UnFinishedReviewListBean response) {
				refreshComplete();
				// refreshComplete has already run, so even a stale response ends the refresh state
				// before it is dropped here.
				if (generation != requestGeneration) return;
				if (response.getContent() != null && response.getContent().size() > 0) {
					// A last page is appended with load-more turned off. Otherwise the counter
					// moves on, for example from 1 to 2, and load-more stays on.
					if (response.isLast()) {
						mAdapter.notifyDataChangedAfterLoadMore(response.getContent(), false);
					} else {
						DRExecutionUnFinsihedFragment.this.pageNumber++;
						mAdapter.notifyDataChangedAfterLoadMore(response.getContent(), true);
					}
				} else {
					// This is the page that was requested, not the field. An empty page 1 shows
					// the empty layout, and an empty later page just ends load-more.
					if (pageNumber == 1) {
						// The response can arrive after onDestroyView has nulled the view.
						if (fduRecyclerView != null) {
							View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_isempty, (ViewGroup) fduRecyclerView.getParent(), false);
							mAdapter.setEmptyView(emptyView);
						}
					} else {
						mAdapter.notifyDataChangedAfterLoadMore(new ArrayList<>(), false);
					}
				}
			}

			@Override
			protected void onFail(String error) {
				super.onFail(error);
				refreshComplete();
				// Only a current request ends load-more on failure; a stale failure leaves the
				// adapter alone.
				if (generation == requestGeneration) mAdapter.notifyDataChangedAfterLoadMore(new ArrayList<>(), false);
			}
		});
	}
}

/*
 * Hosts two tabs, in-progress reviews and review results, in a ViewPager with a TabLayout, and
 * puts a menu button in the title bar for starting or tracking a review. initData builds the
 * fragments and adapter, reads the isParty flag once, and asks the service for the review state.
 * When that state is 0 the results tab opens first; success and failure both build the pager
 * through initUi. onResume calls initUi again and keeps the tab that was showing, so initUi must
 * tolerate running more than once.
 */
package com.torretro.dangjian.ui.review;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.popupwinodw.DemocracyReviewMenuPop;
import com.torretro.dangjian.adapter.FragmentsAdapter;
import com.torretro.dangjian.common.DangJianApplication;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.review.result.ReviewState;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.ui.base.BaseFragment;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.dangjian.utils.SPUtils;
import com.torretro.zlibrary.utils.PLOG;
import com.torretro.zlibrary.utils.Verifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DemocracyReviewActivity extends BaseActivity {

	@Bind(R.id.adr_tableLayout)
	TabLayout adrTableLayout;

	@Bind(R.id.adr_viewpager)
	ViewPager adrViewpager;

	private String[] titles;
	private List<BaseFragment> fragments;
	private DemocracyReviewMenuPop democracyReviewMenuPop;
	private FragmentsAdapter fragmentsAdapter;
	private String isParty;
	/**
	 * Tab to select: 0 is the in-progress tab and 1 is the results tab.
	 */
	private int showPosition=0;

	@Override
	protected void initData() {
		titles = new String[]{"进行中", "评议结果"};
		fragments = new ArrayList<>();
		fragmentsAdapter = new FragmentsAdapter(getSupportFragmentManager(), fragments, Arrays.asList(titles));
		fragments.add(new DRExecutionFragment());
		fragments.add(new DRResultFragment());
		democracyReviewMenuPop = new DemocracyReviewMenuPop(this);
		// Read only here, so the menu checks keep using this value until the activity is created
		// again.
		isParty= SPUtils.getString(DangJianApplication.getAPPContext(), "isParty");
		getReviewState();
	}


	@Override
	protected void CreateView(Bundle savedInstanceState) {
		initLeftTitle("民主评议", true);
		loadContentView(R.layout.act_democracy_review);
	}

	@Override
	public void onResume() {
		// Once the pager has an adapter, the visible tab is kept, so a resume does not jump back
		// to the default. Before that the position stays at 0, or at 1 if the state response set
		// it.
		if (adrViewpager.getAdapter() != null)
			showPosition = adrViewpager.getCurrentItem();
		initUi(showPosition);
		super.onResume();
	}
	private void getReviewState() {
		startLoadAnim();
		// The response decides the starting tab, and a failure still builds the pager on the
		// current position.
		RetrofitUtils.getInstance().getDangJianService().getNewVersion()
				.enqueue(new CallBack<ReviewState>() {
					@Override
					protected void onSuccess(ReviewState response) {
						stopLoadAnim();
						// review closed: open on the results tab
						if(response!=null&&response.getReviewStatus()==0)
							showPosition=1;
						initUi(showPosition);
					}

					@Override
					protected void onFail(String error) {
						super.onFail(error);
						stopLoadAnim();
						initUi(showPosition);
					}
				});
	}
	private void initUi(int showPosition){

		// With two pages, a limit of 2 keeps both fragments alive while the user switches tabs.
		adrViewpager.setOffscreenPageLimit(fragmentsAdapter.getCount());
		adrViewpager.setAdapter(fragmentsAdapter);
		adrTableLayout.setTabMode(TabLayout.MODE_FIXED);
		adrTableLayout.setupWithViewPager(adrViewpager);
		adrViewpager.setCurrentItem(showPosition);
		PLOG.printD("DemocracyReviewActivity","showPosition="+showPosition);
		// The listener is set again on each initUi call, and each click shows the menu popup
		// anchored at the icon.
		getTitleBar().setRightImageView(R.mipmap.ic_add_white_24dp, new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				democracyReviewMenuPop.showPopupWindow(v);
			}
		});
	}
	@Override
	protected void initView() {

		// Both menu actions require isParty to be "0". Any other value shows a refusal message,
		// and a value that Verifier.isNull rejects shows error_data.
		democracyReviewMenuPop.setOnMenuItemClickListener(new DemocracyReviewMenuPop.OnMenuItemClickListener() {
			@Override
			public void onClickInitiateAReview(View v) {
				MobclickAgent.onEvent(DemocracyReviewActivity.this, "click_public_07");
				if (!Verifier.isNull(isParty)) {
					if ("0".equals(isParty)) {
						go(PostReviewActivity.class);
					} else {
						HiToast.showInfo(getResources().getString(R.string.cantPostReview));
					}
				} else {
					HiToast.showInfo(getResources().getString(R.string.error_data));
				}

			}

			@Override
			public void onClickTrackingReview(View v) {
				MobclickAgent.onEvent(DemocracyReviewActivity.this, "click_list_12");
				if (!Verifier.isNull(isParty)) {
					if ("0".equals(isParty)) {
						// Tracking reviews opens InitiateReviewByMeActivity, and a refusal here
						// uses not_authorization instead of cantPostReview.
						go(InitiateReviewByMeActivity.class);
					} else {
						HiToast.showInfo(getResources().getString(R.string.not_authorization));
					}
				} else {
					HiToast.showInfo(getResources().getString(R.string.error_data));
				}

			}
		});

	}

}

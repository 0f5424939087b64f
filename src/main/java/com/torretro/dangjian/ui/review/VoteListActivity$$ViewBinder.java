/*
 * Finds the vote list's RecyclerView and SwipeRefreshLayout by id in the given source, casts each
 * one and stores it on the activity's matching field. unbind sets both fields back to null, so the
 * activity stops holding the views.
 */
package com.torretro.dangjian.ui.review;

import android.view.View;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;

public class VoteListActivity$$ViewBinder<T extends com.torretro.dangjian.ui.review.VoteListActivity> implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// The quoted field name only describes the field if the required view is missing or cannot
		// be cast.
		view = finder.findRequiredView(source, R.id.votelist_recyclerview, "field 'votelistRecyclerview'");
		target.votelistRecyclerview = finder.castView(view, R.id.votelist_recyclerview, "field 'votelistRecyclerview'");
		view = finder.findRequiredView(source, R.id.votelist_swipeRefreshLayout, "field 'votelistSwipeRefreshLayout'");
		target.votelistSwipeRefreshLayout = finder.castView(view, R.id.votelist_swipeRefreshLayout, "field 'votelistSwipeRefreshLayout'");
	}

	@Override
	public void unbind(T target)
	{
		target.votelistRecyclerview = null;
		target.votelistSwipeRefreshLayout = null;
	}
}

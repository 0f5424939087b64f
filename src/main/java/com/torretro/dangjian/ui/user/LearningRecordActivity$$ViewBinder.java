/*
 * Finds the learning-record RecyclerView and SwipeRefreshLayout by id in the source, casts each
 * one and assigns it to mRecyclerview or mSwipeRefreshLayout. unbind sets both fields back to
 * null.
 */
package com.torretro.dangjian.ui.user;

import android.view.View;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;

public class LearningRecordActivity$$ViewBinder<T extends com.torretro.dangjian.ui.user.LearningRecordActivity> implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// The quoted field name only appears in the report when this required view is absent or
		// has the wrong type.
		view = finder.findRequiredView(source, R.id.learningrecord_recyclerview, "field 'mRecyclerview'");
		target.mRecyclerview = finder.castView(view, R.id.learningrecord_recyclerview, "field 'mRecyclerview'");
		view = finder.findRequiredView(source, R.id.learningrecord_SwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
		target.mSwipeRefreshLayout = finder.castView(view, R.id.learningrecord_SwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
	}

	@Override
	public void unbind(T target)
	{
		target.mRecyclerview = null;
		target.mSwipeRefreshLayout = null;
	}
}

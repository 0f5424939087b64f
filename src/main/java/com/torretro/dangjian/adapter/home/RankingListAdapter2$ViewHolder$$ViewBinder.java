/*
 * Fills the five view fields of a RankingListAdapter2.ViewHolder from a row view through
 * ButterKnife's Finder. bind looks up each id with findRequiredView, which fails with the quoted
 * field description if the layout lacks that id. castView then turns the view into the field's
 * declared type. unbind sets the same five fields back to null so the holder no longer refers to
 * the views.
 */
package com.torretro.dangjian.adapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.SimpleRatingBar;

public class RankingListAdapter2$ViewHolder$$ViewBinder<T extends RankingListAdapter2.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of the lookups has no effect. Any missing or mistyped id stops the binding before
   * the holder is used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_rankinglist_title, "field 'item_rankinglist_title'");
    target.item_rankinglist_title = finder.castView(view, R.id.item_rankinglist_title, "field 'item_rankinglist_title'");
    view = finder.findRequiredView(source, R.id.item_rankinglist_ranking, "field 'item_rankinglist_ranking'");
    target.item_rankinglist_ranking = finder.castView(view, R.id.item_rankinglist_ranking, "field 'item_rankinglist_ranking'");
    view = finder.findRequiredView(source, R.id.item_rankinglist_tagssupport, "field 'item_rankinglist_tagssupport'");
    target.item_rankinglist_tagssupport = finder.castView(view, R.id.item_rankinglist_tagssupport, "field 'item_rankinglist_tagssupport'");
    view = finder.findRequiredView(source, R.id.aad_ratingBar, "field 'aad_ratingBar'");
    target.aad_ratingBar = finder.castView(view, R.id.aad_ratingBar, "field 'aad_ratingBar'");
    view = finder.findRequiredView(source, R.id.item_rankinglist_hotnum, "field 'item_rankinglist_hotnum'");
    target.item_rankinglist_hotnum = finder.castView(view, R.id.item_rankinglist_hotnum, "field 'item_rankinglist_hotnum'");
  }

  @Override public void unbind(T target) {
    target.item_rankinglist_title = null;
    target.item_rankinglist_ranking = null;
    target.item_rankinglist_tagssupport = null;
    target.aad_ratingBar = null;
    target.item_rankinglist_hotnum = null;
  }
}

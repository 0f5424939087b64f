/*
 * Connects the views of one vote option row to the fields of VoteSendAdapter.ViewHolder and
 * releases them again. bind looks up each of the six ids in the given source and casts where the
 * field type is narrower than View. unbind sets every field back to null, so the holder no longer
 * references the row's views.
 */
package com.torretro.dangjian.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torretro.dangjian.R;
import com.torretro.zlibrary.views.customview.ConnerImageView;

public class VoteSendAdapter$ViewHolder$$ViewBinder<T extends VoteSendAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted field name only appears in ButterKnife's error message when a required view
        // is missing from the layout.
        view = (View) finder.findRequiredView(source, R.id.ivs_chioce, "field 'ivsChioce'");
        target.ivsChioce = finder.castView(view, R.id.ivs_chioce, "field 'ivsChioce'");
        view = (View) finder.findRequiredView(source, R.id.ivs_aboveView, "field 'ivsAboveView'");
        target.ivsAboveView = view;
        view = (View) finder.findRequiredView(source, R.id.ivs_frame, "field 'ivsFrame'");
        target.ivsFrame = finder.castView(view, R.id.ivs_frame, "field 'ivsFrame'");
        view = (View) finder.findRequiredView(source, R.id.ivs_logo, "field 'ivsLogo'");
        target.ivsLogo = finder.castView(view, R.id.ivs_logo, "field 'ivsLogo'");
        view = (View) finder.findRequiredView(source, R.id.ivs_content, "field 'ivsContent'");
        target.ivsContent = finder.castView(view, R.id.ivs_content, "field 'ivsContent'");
        view = (View) finder.findRequiredView(source, R.id.ivs_menu, "field 'ivsMenu'");
        target.ivsMenu = view;
    }

    @Override
    public void unbind(T target) {
        target.ivsChioce = null;
        target.ivsAboveView = null;
        target.ivsFrame = null;
        target.ivsLogo = null;
        target.ivsContent = null;
        target.ivsMenu = null;
    }
}

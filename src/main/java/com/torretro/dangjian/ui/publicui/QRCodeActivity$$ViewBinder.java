/*
 * Looks up the ZBarView with id QRCodeView in bind and stores it in the activity's mQRCodeView
 * field; unbind sets that field back to null.
 */
package com.torretro.dangjian.ui.publicui;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.torretro.dangjian.R;

public class QRCodeActivity$$ViewBinder<T extends QRCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.QRCodeView, "field 'mQRCodeView'");
    target.mQRCodeView = finder.castView(view, R.id.QRCodeView, "field 'mQRCodeView'");
  }

  @Override
  public void unbind(final T target) {
    target.mQRCodeView = null;
  }
}

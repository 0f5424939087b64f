/*
 * Contract for popups: supply the content view and the view to animate.
 */
package com.torretro.dangjian.Views.popupwinodw.base;

import android.view.View;

public interface BasePopup {
    View getPopupView();

    View getAnimaView();
}

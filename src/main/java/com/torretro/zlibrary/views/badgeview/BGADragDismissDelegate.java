package com.torretro.zlibrary.views.badgeview;

public interface BGADragDismissDelegate {

    /** The user dragged the badge off its view; it is hidden already. */
    void onDismiss(BGABadgeable badgeable);
}

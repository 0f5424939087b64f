package com.torretro.zlibrary.views.badgeview;

/**
 * A view that can carry a badge: a red dot, or a count in a red pill, at its top right corner.
 */
public interface BGABadgeable {

    void showCirclePointBadge();

    void showTextBadge(String text);

    void hiddenBadge();

    /** With a delegate set, the badge can be dragged away, which hides it and tells the delegate. */
    void setDragDismissDelegage(BGADragDismissDelegate delegate);
}

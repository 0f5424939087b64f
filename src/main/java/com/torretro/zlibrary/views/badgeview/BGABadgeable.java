package com.torretro.zlibrary.views.badgeview;

/**
 * A view that can carry a badge: a red dot, or a count in a red pill, at its top right corner.
 */
public interface BGABadgeable {

    BadgeHelper getBadgeHelper();

    default void showCirclePointBadge() {
        getBadgeHelper().show(null);
    }

    default void showTextBadge(String text) {
        getBadgeHelper().show(text);
    }

    default void hiddenBadge() {
        getBadgeHelper().hide();
    }

    /** With a delegate set, the badge can be dragged away, which hides it and tells the delegate. */
    default void setDragDismissDelegage(BGADragDismissDelegate delegate) {
        getBadgeHelper().setDelegate(delegate);
    }
}

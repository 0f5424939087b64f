// Stand-in for ScrollableLayout (com.scrollablelayout.ScrollableHelper): knows the list that currently scrolls.
package com.scrollablelayout;

import android.view.View;

public class ScrollableHelper {
    private ScrollableContainer container;

    public interface ScrollableContainer {
        View getScrollableView();
    }

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    /**
     * With no container or view, this stub counts the list as at its top; the library throws
     * NullPointerException instead.
     */
    boolean isTop() {
        View view = container == null ? null : container.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}

package com.torretro.dangjian.data;

/**
 * Paging flags of a list reply.
 */
public class BaseList {

    private boolean firstPage;
    private boolean lastPage;

    public boolean isFirstPage() {
        return firstPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }
}

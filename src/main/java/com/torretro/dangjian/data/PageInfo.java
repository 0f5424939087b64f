package com.torretro.dangjian.data;

/**
 * Paging part of list requests: page number (from 1), page size and optional sort column and
 * direction.
 */
public class PageInfo {

    private int pageNumber;
    private int pageSize;
    private String sortBy;
    private String sortType;

    public PageInfo(int pageNumber, int pageSize) {
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    public PageInfo(int pageNumber, int pageSize, String sortBy, String sortType) {
        this(pageNumber, pageSize);
        this.sortBy = sortBy;
        this.sortType = sortType;
    }
}

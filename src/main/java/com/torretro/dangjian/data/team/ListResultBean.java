/*
 * Generic page of results: content of type T, the total count, and two counts that are only sent
 * with review tasks; because they are ints, they read as 0 otherwise.
 */
package com.torretro.dangjian.data.team;

import com.torretro.dangjian.data.BaseList;

import java.util.List;

/**
 * 分页列表结果. completeNum/noCompleteNum are only sent with review tasks.
 */
public class ListResultBean<T> extends BaseList {
    private List<T> content;
    private int totalElements;
    private int completeNum;
    private int noCompleteNum;

    public List<T> getContent() {
        return content;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public int getCompleteNum() {
        return completeNum;
    }

    public int getNoCompleteNum() {
        return noCompleteNum;
    }
}

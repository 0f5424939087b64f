/*
 * Holds one prize type id, set only by the constructor, with no getter.
 */
package com.torretro.dangjian.adapter;

/**
 * 按奖品类型查询奖品的请求体（POST /baoshi/prizeType/queryPrizeByType）
 */
public class QueryRewardsDetails {

    private String prizeTypeId;

    public QueryRewardsDetails(String prizeTypeId) {
        this.prizeTypeId = prizeTypeId;
    }
}

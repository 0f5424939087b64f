package com.torretro.dangjian.Entiy;

import com.torretro.dangjian.data.BaseBean;

/**
 * 活动评分: score in whole stars, exactScore as shown.
 */
public class OnlyFindActScore extends BaseBean {
    private Integer score;
    private String exactScore;

    public Integer getScore() {
        return score;
    }

    public String getExactScore() {
        return exactScore;
    }
}

package com.torretro.dangjian.data.act.show;

import com.torretro.dangjian.data.dynamic.DynamicBean;

/**
 * A show posted for an activity: a dynamic with the poster's name and a score.
 */
public class ActivityShowResult extends DynamicBean {

    private String creater;
    private int allScore;

    public String getCreater() {
        return creater;
    }

    public int getAllScore() {
        return allScore;
    }
}

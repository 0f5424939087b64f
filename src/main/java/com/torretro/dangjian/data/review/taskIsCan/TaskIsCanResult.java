/*
 * Carries a single flag saying whether a task can be started.
 */
package com.torretro.dangjian.data.review.taskIsCan;

/**
 * 任务列表查询是否可发起  Result
 */

public class TaskIsCanResult {

    /**
     * isCan : 0  不可
     * isCan : 1  可
     */

    private String isCan;

    public String getIsCan() {
        return isCan;
    }

    public void setIsCan(String isCan) {
        this.isCan = isCan;
    }
}

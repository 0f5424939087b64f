/*
 * Request body for creating an activity group: a boxed Long activityId, which may be null, and a
 * pwd string. The constructor sets both, and setters can replace them.
 */
package com.torretro.dangjian.data.act;

public class CreatingGroupParms {

    private Long activityId;
    private String pwd;

    public CreatingGroupParms(Long activityId, String pwd) {
        this.activityId = activityId;
        this.pwd = pwd;
    }

    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}

/*
 * Holds one activity's scores as plain data: activityId plus overall, organize and process scores.
 * Every value is a String, so any arithmetic needs parsing first. The class does not extend
 * BaseBean. The full constructor sets all four fields; the empty one leaves them null for setters
 * or a deserializer.
 */
package com.torretro.dangjian.data.act;

public class ActScore{

    private String activityId;
    private String allScore;
    private String organizeScore;
    private String processScore;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getAllScore() {
        return allScore;
    }

    public void setAllScore(String allScore) {
        this.allScore = allScore;
    }

    public String getOrganizeScore() {
        return organizeScore;
    }

    public void setOrganizeScore(String organizeScore) {
        this.organizeScore = organizeScore;
    }

    public String getProcessScore() {
        return processScore;
    }

    public void setProcessScore(String processScore) {
        this.processScore = processScore;
    }

    public ActScore(String activityId, String allScore, String organizeScore, String processScore) {
        this.activityId = activityId;
        this.allScore = allScore;
        this.organizeScore = organizeScore;
        this.processScore = processScore;
    }

    public ActScore() {
    }
}

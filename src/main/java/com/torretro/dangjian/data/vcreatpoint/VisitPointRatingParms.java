/*
 * Holds a visit id and two float scores. The constructor and setters store each score exactly as
 * passed, with no rounding or range limit, so any float, including negative ones, is kept as
 * given.
 */
package com.torretro.dangjian.data.vcreatpoint;

public class VisitPointRatingParms {

    /**
     * visitId : string
     * contentScore : 5.0
     * experienceScore : 5.0
     */

    private String visitId;
    private float contentScore;
    private float experienceScore;

    public VisitPointRatingParms(String visitId, float contentScore, float experienceScore) {
        this.visitId = visitId;
        this.contentScore = contentScore;
        this.experienceScore = experienceScore;
    }

    public String getVisitId() {
        return visitId;
    }

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }

    public float getContentScore() {
        return contentScore;
    }

    public void setContentScore(float contentScore) {
        this.contentScore = contentScore;
    }

    public float getExperienceScore() {
        return experienceScore;
    }

    public void setExperienceScore(float experienceScore) {
        this.experienceScore = experienceScore;
    }
}

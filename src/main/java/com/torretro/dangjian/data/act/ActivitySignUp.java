/*
 * Carries an activity id and the name and phone of one person signing up; all three are fixed by
 * the constructor.
 */
package com.torretro.dangjian.data.act;

public class ActivitySignUp {

    private int activityId;
    private String name;
    private String phone;

    public ActivitySignUp(int activityId, String name, String phone) {
        this.activityId = activityId;
        this.name = name;
        this.phone = phone;
    }
}

/*
 * Holds one candidate's profile strings and id, along with local selection state. That state is
 * four CheckBox references and four matching boolean flags.
 */
package com.torretro.dangjian.data.review;

import android.widget.CheckBox;

/**
 * 创建新投票的结果候选项
 */
public class Candidate {
    public String ages;
    public String currentPosition;
    public String education;
    public String gender;
    /**
     * A boxed Long, so it can be null when the source omits the id.
     */
    public Long id;
    public String isCurrentMember;
    public String joinPartyYm;
    public String name;
    public String partyPosition;

    /**
     * Marked transient so that these view references are left out of Java serialization.
     */
    public transient CheckBox wyCb;
    public transient CheckBox fsjCb;
    public transient CheckBox sjCb;
    public transient CheckBox checkedCb;

    public boolean isChecked;
    public boolean wyChecked;
    public boolean fsjChecked;
    public boolean sjChecked;
    //"recommendedMember":"Y",
    public String recommendedMember;
    //"recommendedSecretary":"Y",
    public String recommendedSecretary;
    //"recommendedDeputySecretary":"Y",
    public String recommendedDeputySecretary;
}

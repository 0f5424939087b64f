/*
 * Describes a group returned after an invite: its id, its founder as both a string id and a
 * numeric reference id, its name and letter name, a version number, and several flags and extras.
 * It also holds a list of Members. The isDiscussion field has two getter and setter pairs, so a
 * write through either pair is seen by both.
 */
package com.torretro.dangjian.data.node.groupchat;

import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.node.Members;

import java.util.List;

public class InviteResult extends  BaseBean {

    /**
     * _id : 57b386fbcfc52fd51a88fa95
     * founder : w101
     * founderRefId : 101
     * name : 测试群四
     * letterName : css
     * __v : 0
     * unnamed : false
     * extraString1 :
     * extraInt1 : 0
     * isDiscussion : false
     * createDate : 2016-08-17
     * enablePush : false
     * stick : false
     */

    private String _id;
    private String founder;
    /**
     * Numeric form of founder; in the sample, founder w101 pairs with founderRefId 101.
     */
    private int founderRefId;
    private String name;
    private String letterName;
    /**
     * Mirrors the __v key in the sample, which is 0 there.
     */
    private int __v;
    private boolean unnamed;
    private String extraString1;
    private int extraInt1;
    private boolean isDiscussion;
    /**
     * Kept as the raw text from the sample, for example a year-month-day string, and never parsed
     * here.
     */
    private String createDate;
    private boolean enablePush;
    private boolean stick;
    /**
     * _id : w101
     * refId : 101
     * nickName : 党建服务员
     * profilePhoto :
     */

    private List<Members> members;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getFounder() {
        return founder;
    }

    public void setFounder(String founder) {
        this.founder = founder;
    }

    public int getFounderRefId() {
        return founderRefId;
    }

    public void setFounderRefId(int founderRefId) {
        this.founderRefId = founderRefId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLetterName() {
        return letterName;
    }

    public void setLetterName(String letterName) {
        this.letterName = letterName;
    }

    public int get__v() {
        return __v;
    }

    public void set__v(int __v) {
        this.__v = __v;
    }

    public boolean isUnnamed() {
        return unnamed;
    }

    public void setUnnamed(boolean unnamed) {
        this.unnamed = unnamed;
    }

    public String getExtraString1() {
        return extraString1;
    }

    public void setExtraString1(String extraString1) {
        this.extraString1 = extraString1;
    }

    public int getExtraInt1() {
        return extraInt1;
    }

    public void setExtraInt1(int extraInt1) {
        this.extraInt1 = extraInt1;
    }

    /**
     * This pair and isDiscussion/setDiscussion below read and write the same field.
     */
    public boolean isIsDiscussion() {
        return isDiscussion;
    }

    public void setIsDiscussion(boolean isDiscussion) {
        this.isDiscussion = isDiscussion;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public boolean isEnablePush() {
        return enablePush;
    }

    public void setEnablePush(boolean enablePush) {
        this.enablePush = enablePush;
    }

    public boolean isStick() {
        return stick;
    }

    public void setStick(boolean stick) {
        this.stick = stick;
    }

    /**
     * Second accessor pair for isDiscussion; calling setDiscussion(true) makes isIsDiscussion()
     * return true as well.
     */
    public boolean isDiscussion() {
        return isDiscussion;
    }

    public void setDiscussion(boolean discussion) {
        isDiscussion = discussion;
    }

    /**
     * Returns the stored list itself, so changes made by the caller also alter this object's
     * members.
     */
    public List<Members> getMembers() {
        return members;
    }

    public void setMembers(List<Members> members) {
        this.members = members;
    }

}

/*
 * Holds one conversation entry between two sides. Each side has a string id, a numeric reference
 * id, a profile photo and a nickname. The entry also carries a type code, a timestamp, text
 * content and a reject flag, plus a group flag, an unread count, a preformatted date string and a
 * stick flag. Every field is private and is reached only through a getter and setter pair that
 * does no checking.
 */
package com.torretro.dangjian.data.node;

import com.torretro.dangjian.data.BaseBean;

public class HistorySessionResult extends BaseBean {

    /**
     * from : w1
     * fromRefId : 1
     * fromProfilePhoto :
     * to : w2
     * toRefId : 2
     * toProfilePhoto :
     * type : 1
     * date : 1469537253453
     * reject : false
     * id : 5795a7d68747305a39b5930f
     */

    private String from;
    /**
     * Numeric counterpart of from; the sample pairs from w1 with fromRefId 1.
     */
    private int fromRefId;
    private String fromProfilePhoto;
    private String fromNickName;
    private String to;
    private int toRefId;
    private String toProfilePhoto;
    private String toNickName;
    /**
     * A plain int code whose meanings are not defined in this class.
     */
    private int type;
    /**
     * Stored as a long because the sample value 1469537253453 is larger than the int maximum of
     * 2147483647.
     */
    private long date;
    private String contentText;
    private boolean reject;
    private String id;

    /**
     * Unlike the fields listed in the sample above, isGroup, unreadCount, dateFmt and stick start
     * at their defaults unless they are set.
     */
    private boolean isGroup;
    /**
     * Starts at 0, so a new instance reports 0 rather than null. Because it is a boxed Integer, a
     * setter call can still store null.
     */
    private Integer unreadCount=0;

    /**
     * Kept separately from date; nothing in this class derives one from the other, so the two must
     * be updated together.
     */
    private String dateFmt;
    private boolean stick;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getFromRefId() {
        return fromRefId;
    }

    public void setFromRefId(int fromRefId) {
        this.fromRefId = fromRefId;
    }

    public String getFromProfilePhoto() {
        return fromProfilePhoto;
    }

    public void setFromProfilePhoto(String fromProfilePhoto) {
        this.fromProfilePhoto = fromProfilePhoto;
    }

    public String getFromNickName() {
        return fromNickName;
    }

    public void setFromNickName(String fromNickName) {
        this.fromNickName = fromNickName;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public int getToRefId() {
        return toRefId;
    }

    public void setToRefId(int toRefId) {
        this.toRefId = toRefId;
    }

    public String getToProfilePhoto() {
        return toProfilePhoto;
    }

    public void setToProfilePhoto(String toProfilePhoto) {
        this.toProfilePhoto = toProfilePhoto;
    }

    public String getToNickName() {
        return toNickName;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public boolean isReject() {
        return reject;
    }

    public void setReject(boolean reject) {
        this.reject = reject;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The accessor keeps the doubled "Is" prefix and reads the isGroup field directly.
     */
    public boolean isIsGroup() {
        return isGroup;
    }

    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(Integer unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getDateFmt() {
        return dateFmt;
    }

    public void setDateFmt(String dateFmt) {
        this.dateFmt = dateFmt;
    }

    public boolean isStick() {
        return stick;
    }

    public void setStick(boolean stick) {
        this.stick = stick;
    }
}

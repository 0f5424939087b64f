/*
 * Holds one chat message: type, raw and text content, file paths, creation time, the sender both
 * as a Members object and as a separate id, name and photo, and the recipient id. Most fields have
 * setters, so a message can also be assembled locally. equals and hashCode both key on _id and
 * fall back when _id is null.
 */
package com.torretro.dangjian.data.node.findSMessage;

import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.node.Members;

import java.util.List;

/**
 * One chat message. type is the message kind (text, image, voice); filePath holds the file
 * addresses of image and voice messages. itemType tells own (1001) from others' (1002) rows.
 * Two messages with the same server _id are equal.
 */
public class SMessage extends BaseBean {

    /**
     * Has no setter, so a message built through the setters keeps _id null and is equal only to
     * itself.
     */
    private String _id;
    private int type;
    private String content;
    private String contentText;
    private List<String> filePath;
    private long createDate;
    /**
     * Read-only, while fromUserId, fromUserName and fromUserPhoto have setters; nothing here keeps
     * the two forms of the sender in step.
     */
    private Members from;
    private int fromUserId;
    private String fromUserName;
    private String fromUserPhoto;
    private int toUserId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentText() {
        return contentText;
    }

    public List<String> getFilePath() {
        return filePath;
    }

    public void setFilePath(List<String> filePath) {
        this.filePath = filePath;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public Members getFrom() {
        return from;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getFromUserPhoto() {
        return fromUserPhoto;
    }

    public void setFromUserPhoto(String fromUserPhoto) {
        this.fromUserPhoto = fromUserPhoto;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    @Override
    public boolean equals(Object o) {
        // Groups as (o instanceof SMessage && _id != null) ? ... : this == o. For example, two
        // objects with _id "a" are equal, but if this._id is null or o is not an SMessage, only
        // the same instance matches.
        return o instanceof SMessage && _id != null ? _id.equals(((SMessage) o)._id) : this == o;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal _id values give equal hashes, and a null _id uses BaseBean's
        // hashCode, which still fits equals because that case matches only the same instance.
        return _id != null ? _id.hashCode() : super.hashCode();
    }
}

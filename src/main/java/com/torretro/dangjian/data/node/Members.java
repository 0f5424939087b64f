/*
 * Describes one member by a string id, a nickname, a numeric reference id, a profile photo path
 * and a login name. Each field has a plain getter and setter pair.
 */
package com.torretro.dangjian.data.node;

import com.torretro.dangjian.data.BaseBean;

public class Members extends  BaseBean {
    /**
     * _id : 576b7de01c4e018674458247
     * refId : 10005
     * profilePhoto : /static/images/FdgjLY9aL0OWE6kduLnAhXO3lgBxmxSmmKnDnyGz.jpg
     */

    private String _id;
    private String nickName;
    private int refId;
    /**
     * The sample holds a relative path rather than a full address, so any host must be prefixed
     * elsewhere.
     */
    private String profilePhoto;
    /**
     * loginName and nickName do not appear in the sample above; they stay null unless they are
     * set.
     */
    private String loginName;

    /**
     * The accessor keeps the underscore so that its name matches the _id key in the sample.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getRefId() {
        return refId;
    }

    public void setRefId(int refId) {
        this.refId = refId;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}

/*
 * Holds one team member's role on top of BaseBean. It stores a roleName, a row of int permission
 * flags, isOwnerId, the teamId and userId, a trueName and an imageUrl. Every field has a plain
 * getter and setter with no checks.
 */
package com.torretro.dangjian.data.team;

import com.torretro.dangjian.data.BaseBean;

public class MemberRoleResultBean extends BaseBean {
    /**
     * id : 41
     * roleName : 临时成员
     * sendInfo : 0
     * manageDynamic : 0
     * approveChat : 0
     * manageMember : 0
     * setCost : 0
     * setSearch : 1
     * deleteMember : 0
     * setManager : 0
     * changeOwner : 0
     * isOwnerId : 0
     * teamId : 4dd65b128c81463d8a0924e32cd60a3a
     * userId : 15
     * imageUrl : /resources/img/headportrait.jpg
     */

    private int id;
    /**
     * roleName is free text, and nothing here ties it to the flag values, so two instances with
     * the same roleName can carry different flags.
     */
    private String roleName;
    /**
     * The int fields from sendInfo through changeOwner are stored exactly as given. The sample
     * above shows only 0 and 1, but no range is enforced, so a value such as 2 or -1 is kept as
     * is. Code that tests for == 1 and code that tests for != 0 would then disagree about it.
     */
    private int sendInfo;
    private int manageDynamic;
    private int approveChat;
    private int manageMember;
    private int setCost;
    private int setSearch;
    private int deleteMember;
    private int setManager;
    private int changeOwner;
    /**
     * isOwnerId is an int stored separately from userId; in the sample it is 0 while userId is 15,
     * so the two do not hold the same value.
     */
    private int isOwnerId;
    /**
     * teamId is a String while userId is an int, so comparing or joining the two ids needs a
     * conversion.
     */
    private String teamId;
    /**
     * userId is a primitive int that defaults to 0 when absent, and callers cannot tell that apart
     * from a real 0.
     */
    private int userId;
    private String trueName;
    /**
     * The sample imageUrl is a relative path starting with /resources rather than a full address,
     * and it is stored exactly as received.
     */
    private String imageUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getSendInfo() {
        return sendInfo;
    }

    public void setSendInfo(int sendInfo) {
        this.sendInfo = sendInfo;
    }

    public int getManageDynamic() {
        return manageDynamic;
    }

    public void setManageDynamic(int manageDynamic) {
        this.manageDynamic = manageDynamic;
    }

    public int getApproveChat() {
        return approveChat;
    }

    public void setApproveChat(int approveChat) {
        this.approveChat = approveChat;
    }

    public int getManageMember() {
        return manageMember;
    }

    public void setManageMember(int manageMember) {
        this.manageMember = manageMember;
    }

    public int getSetCost() {
        return setCost;
    }

    public void setSetCost(int setCost) {
        this.setCost = setCost;
    }

    public int getSetSearch() {
        return setSearch;
    }

    public void setSetSearch(int setSearch) {
        this.setSearch = setSearch;
    }

    public int getDeleteMember() {
        return deleteMember;
    }

    public void setDeleteMember(int deleteMember) {
        this.deleteMember = deleteMember;
    }

    public int getSetManager() {
        return setManager;
    }

    public void setSetManager(int setManager) {
        this.setManager = setManager;
    }

    public int getChangeOwner() {
        return changeOwner;
    }

    public void setChangeOwner(int changeOwner) {
        this.changeOwner = changeOwner;
    }

    public int getIsOwnerId() {
        return isOwnerId;
    }

    public void setIsOwnerId(int isOwnerId) {
        this.isOwnerId = isOwnerId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

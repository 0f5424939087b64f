/*
 * Profile update request filled through setters; only isParty can be read back. The boxed Integer
 * and Long fields stay null until their setter runs.
 */
package com.torretro.dangjian.data.user;

public class UpUserInfo {
    private String imageId;
    private Integer gender;
    private String isParty;
    private Long phoneNumber;
    private String userName;
    private String title;
    private String address;
    private String signature;

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getIsParty() {
        return isParty;
    }

    public void setIsParty(String isParty) {
        this.isParty = isParty;
    }

    /**
     * Takes a primitive long that is boxed into the Long field, so once this is called the phone
     * is never null.
     */
    public void setPhoneNumber(long phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}

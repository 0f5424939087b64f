/*
 * Collects a new activity's fields through setters, each stored as given with no checking, and the
 * teams it is held for as PointListBean entries. Every field, memberLimit included, is text, so
 * the caller formats numbers and dates before setting them. There are only setters, so nothing in
 * the class reads the values back.
 */
package com.torretro.dangjian.data.act;

import java.io.Serializable;
import java.util.List;

/**
 * New activity. Dates are sent as the text the user picked; pointListX are the teams it is
 * held for.
 */
public class PostAct {

    private String titleName;
    private String type;
    private String beginDate;
    private String endDate;
    private String signEndTime;
    private String address;
    private String phoneNumber;
    /**
     * Held as text, not a number, so a limit of 30 is set as "30"; no parsing or range check
     * happens here.
     */
    private String memberLimit;
    private String remark;
    private String imageId;
    /**
     * The setter keeps the caller's own list reference, so entries the caller adds afterwards also
     * appear here.
     */
    private List<PointListBean> pointListX;

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setSignEndTime(String signEndTime) {
        this.signEndTime = signEndTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setMemberLimit(String memberLimit) {
        this.memberLimit = memberLimit;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setPointListX(List<PointListBean> pointListX) {
        this.pointListX = pointListX;
    }

    /**
     * One team by id and name; it is Serializable, unlike PostAct itself, and only pointId can be
     * read back.
     */
    public static class PointListBean implements Serializable {

        private String pointId;
        private String pointName;

        public String getPointId() {
            return pointId;
        }

        public void setPointId(String pointId) {
            this.pointId = pointId;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }
    }
}

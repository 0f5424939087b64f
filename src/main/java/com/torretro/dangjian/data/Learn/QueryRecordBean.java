/*
 * Carries one query record as deserialized data: a record id, a materials id and name, a record
 * count, a course summary, a creation time and a creator id. It also holds answerContent, typed as
 * Object so it can take whatever shape arrives. The class extends BaseBean and exposes three int
 * constants, 1, 2 and 3, for callers; nothing in the class reads them.
 */
package com.torretro.dangjian.data.Learn;

import com.torretro.dangjian.data.BaseBean;

public class QueryRecordBean extends BaseBean {

    /**
     * These are distinct values only; no field in this class is tied to them by code.
     */
    public static final int START = 1;
    public static final int PROCESSING = 2;
    public static final int END = 3;

    private int id;
    private int materialsId;
    private int recordNum;
    private String courseSummary;
    private long createDate;
    private int createBy;
    /**
     * Typed as Object rather than a concrete type, so readers must cast or inspect it before use.
     */
    private Object answerContent;
    private String courseMaterialsName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMaterialsId() {
        return materialsId;
    }

    public void setMaterialsId(int materialsId) {
        this.materialsId = materialsId;
    }

    public int getRecordNum() {
        return recordNum;
    }

    public void setRecordNum(int recordNum) {
        this.recordNum = recordNum;
    }

    public String getCourseSummary() {
        return courseSummary;
    }

    public void setCourseSummary(String courseSummary) {
        this.courseSummary = courseSummary;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getCreateBy() {
        return createBy;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public Object getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(Object answerContent) {
        this.answerContent = answerContent;
    }

    public String getCourseMaterialsName() {
        return courseMaterialsName;
    }

    public void setCourseMaterialsName(String courseMaterialsName) {
        this.courseMaterialsName = courseMaterialsName;
    }
}

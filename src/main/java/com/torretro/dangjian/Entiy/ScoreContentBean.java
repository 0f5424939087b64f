/*
 * Holds one record as plain fields: ids, status flags, creator details with a nested image bean,
 * item limits, an overdueDay count, vote title and content, and a list of range entries. The class
 * and both nested classes implement Serializable so a whole instance, nested bean and list
 * included, can pass through Java serialization. Several fields are typed Object, so their content
 * is opaque here. No constructor is declared, so every field starts at its default (0, 0L, false
 * or null) until a setter or deserializer fills it.
 */
package com.torretro.dangjian.Entiy;

import java.io.Serializable;
import java.util.List;

public class ScoreContentBean implements Serializable {

    /**
     * status : 0
     * gradeStatus : 2
     * imagesList : null
     * createBy :
     * createByUserName :
     * createByUserImageVo : {"absoluteImagePath":"","id":311,"maxUrl":"","midUrl":"","minUrl":"","mobileUrl":""}
     * createByUserImageId : 311
     * voteOptionVos : null
     * visualRangeVos : [{"poinitType":0,"pointName":"承德市","personnelType":0,"pointId":""}]
     * delFlag : 0
     * createDate : 1480499366142
     * voteComefrom : null
     * minItem : 1
     * maxItem : 20
     * pageInfo : null
     * id : 25
     * overdueDay : 5000
     * images : null
     * voteContent :
     * voteTitle :
     */

    private int status;
    private int gradeStatus;
    /**
     * This and the other Object-typed fields (voteOptionVos, voteComefrom, pageInfo, images) hold
     * whatever a caller or deserializer assigns; writing an instance with ObjectOutputStream
     * succeeds only if the values they hold are serializable too, otherwise it throws
     * NotSerializableException.
     */
    private Object imagesList;
    private String createBy;
    private String createByUserName;
    /**
     * Its own id and createByUserImageId are separate fields that this class never compares or
     * keeps in step, although the sample shows both as 311.
     */
    private CreateByUserImageVoBean createByUserImageVo;
    private int createByUserImageId;
    private Object voteOptionVos;
    private int delFlag;
    /**
     * Typed long because values like the sample 1480499366142 are larger than the int maximum of
     * 2147483647.
     */
    private long createDate;
    private Object voteComefrom;
    /**
     * minItem and maxItem are set independently and nothing here checks one against the other; the
     * sample pair is 1 and 20.
     */
    private int minItem;
    private int maxItem;
    private Object pageInfo;
    private int id;
    /**
     * Boxed Long, unlike the other numbers, so it can be null; assigning getOverdueDay() to a long
     * unboxes it and throws NullPointerException when the field was never set. The sample value is
     * 5000.
     */
    private Long overdueDay;
    private Object images;
    private String voteContent;
    private String voteTitle;
    /**
     * poinitType : 0
     * pointName : 承德市
     * personnelType : 0
     * pointId :
     */

    private List<VisualRangeVosBean> visualRangeVos;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(Object pageInfo) {
        this.pageInfo = pageInfo;
    }

    public String getVoteContent() {
        return voteContent;
    }

    public void setVoteContent(String voteContent) {
        this.voteContent = voteContent;
    }

    public String getVoteTitle() {
        return voteTitle;
    }

    public void setVoteTitle(String voteTitle) {
        this.voteTitle = voteTitle;
    }

    public Object getImages() {
        return images;
    }

    public void setImages(Object images) {
        this.images = images;
    }

    public Long getOverdueDay() {
        return overdueDay;
    }

    public void setOverdueDay(Long overdueDay) {
        this.overdueDay = overdueDay;
    }

    public int getMinItem() {
        return minItem;
    }

    public void setMinItem(int minItem) {
        this.minItem = minItem;
    }

    public int getMaxItem() {
        return maxItem;
    }

    public void setMaxItem(int maxItem) {
        this.maxItem = maxItem;
    }

    public Object getVoteComefrom() {
        return voteComefrom;
    }

    public void setVoteComefrom(Object voteComefrom) {
        this.voteComefrom = voteComefrom;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public Object getVoteOptionVos() {
        return voteOptionVos;
    }

    public void setVoteOptionVos(Object voteOptionVos) {
        this.voteOptionVos = voteOptionVos;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getGradeStatus() {
        return gradeStatus;
    }

    public void setGradeStatus(int gradeStatus) {
        this.gradeStatus = gradeStatus;
    }

    public Object getImagesList() {
        return imagesList;
    }

    public void setImagesList(Object imagesList) {
        this.imagesList = imagesList;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateByUserName() {
        return createByUserName;
    }

    public void setCreateByUserName(String createByUserName) {
        this.createByUserName = createByUserName;
    }

    public int getCreateByUserImageId() {
        return createByUserImageId;
    }

    public void setCreateByUserImageId(int createByUserImageId) {
        this.createByUserImageId = createByUserImageId;
    }

    public CreateByUserImageVoBean getCreateByUserImageVo() {
        return createByUserImageVo;
    }

    public void setCreateByUserImageVo(CreateByUserImageVoBean createByUserImageVo) {
        this.createByUserImageVo = createByUserImageVo;
    }


    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object; it
     * is null until set.
     */
    public List<VisualRangeVosBean> getVisualRangeVos() {
        return visualRangeVos;
    }

    public void setVisualRangeVos(List<VisualRangeVosBean> visualRangeVos) {
        this.visualRangeVos = visualRangeVos;
    }

    /**
     * Holds one image's id together with its minUrl, midUrl, maxUrl, mobileUrl and
     * absoluteImagePath strings; it implements Serializable because the outer object holds it in a
     * field and serializing the outer object writes it too.
     */
    public static class CreateByUserImageVoBean implements Serializable{

        private int id;
        private String minUrl;
        private String midUrl;
        private String maxUrl;
        private String mobileUrl;
        private String absoluteImagePath;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMinUrl() {
            return minUrl;
        }

        public void setMinUrl(String minUrl) {
            this.minUrl = minUrl;
        }

        public String getMidUrl() {
            return midUrl;
        }

        public void setMidUrl(String midUrl) {
            this.midUrl = midUrl;
        }

        public String getMaxUrl() {
            return maxUrl;
        }

        public void setMaxUrl(String maxUrl) {
            this.maxUrl = maxUrl;
        }

        public String getMobileUrl() {
            return mobileUrl;
        }

        public void setMobileUrl(String mobileUrl) {
            this.mobileUrl = mobileUrl;
        }

        public String getAbsoluteImagePath() {
            return absoluteImagePath;
        }

        public void setAbsoluteImagePath(String absoluteImagePath) {
            this.absoluteImagePath = absoluteImagePath;
        }
    }
    /**
     * One element of visualRangeVos: two int type codes plus a point name and id. It must be
     * Serializable because list elements are written along with the outer object. The field and
     * its accessors keep the spelling poinitType, the same as the key in the sample note above, so
     * a rename would stop matching that key.
     */
    public static class VisualRangeVosBean implements Serializable{
        private int poinitType;
        private String pointName;
        private int personnelType;
        private String pointId;

        public int getPoinitType() {
            return poinitType;
        }

        public void setPoinitType(int poinitType) {
            this.poinitType = poinitType;
        }

        public int getPersonnelType() {
            return personnelType;
        }

        public void setPersonnelType(int personnelType) {
            this.personnelType = personnelType;
        }

        public String getPointId() {
            return pointId;
        }

        public void setPointId(String pointId) {
            this.pointId = pointId;
        }

        public String getPointName() {
            return pointName;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }
    }
}

/*
 * Groups a serviceId with a list of UserQoListBean entries, each holding an IsPraise int, a
 * detailId and an optionValue. No constructor is declared, so both fields start null and are
 * filled only through the setters; userQoList stays null until setUserQoList is called.
 */
package com.torretro.dangjian.Entiy;

import java.util.List;

public class PostCommentService {
    private String serviceId;
    private List<UserQoListBean> userQoList;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public List<UserQoListBean> getUserQoList() {
        return userQoList;
    }

    public void setUserQoList(List<UserQoListBean> userQoList) {
        this.userQoList = userQoList;
    }

    public static class UserQoListBean {
        /**
         * IsPraise : 1
         * detailId :
         * optionValue :
         */
        private int IsPraise;
        private String detailId;
        private String optionValue;

        public int getIsPraise() {
            return IsPraise;
        }

        public void setIsPraise(int IsPraise) {
            this.IsPraise = IsPraise;
        }

        public String getDetailId() {
            return detailId;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }

        public String getOptionValue() {
            return optionValue;
        }

        public void setOptionValue(String optionValue) {
            this.optionValue = optionValue;
        }
    }
}

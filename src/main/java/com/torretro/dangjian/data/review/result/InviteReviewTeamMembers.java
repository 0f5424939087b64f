package com.torretro.dangjian.data.review.result;

import java.util.List;

/**
 * Lists team members for a review invitation, each with id, name, image, isInvite and isParty
 * flags held as text, plus a local checked mark.
 */
public class InviteReviewTeamMembers {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String userId;
        private String userName;
        private String imagePath;
        private String isInvite;
        private String isParty;
        /**
         * Transient selection state that starts false on every row; it is written by setChecked
         * and read by checked(), not by isChecked().
         */
        private transient boolean checked;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getIsInvite() {
            return isInvite;
        }

        public String getIsParty() {
            return isParty;
        }

        public boolean checked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}

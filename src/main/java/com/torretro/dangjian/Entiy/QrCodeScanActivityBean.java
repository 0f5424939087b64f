/*
 * Result of a QR scan. Fields for both kinds of target sit side by side in one flat Data object,
 * and type tells which kind the scan found. ActivityScanBean reuses Data for activity sign-in.
 */
package com.torretro.dangjian.Entiy;

import com.torretro.dangjian.data.BaseBean;

import java.io.Serializable;

/**
 * 扫码结果: type "0" = 参观点, "1" = 活动签到.
 */
public class QrCodeScanActivityBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        /**
         * type is a String, so compare it with equals against "0" or "1", not as a number.
         */
        private String type;
        /**
         * visitId through isScore describe a visit point; the activity fields, isSignUp, name and
         * phone describe an activity sign-in.
         */
        private String visitId;
        private String title;
        private String absoluteLogoPath;
        private int isScore;
        private String activityId;
        private String activityTitle;
        private String activityStartDate;
        private String activityEndDate;
        private String activityaddress;
        /**
         * isSignUp is a String while isScore is an int, so the two flags are compared differently.
         */
        private String isSignUp;
        private String name;
        private String phone;

        public String getType() {
            return type;
        }

        public String getVisitId() {
            return visitId;
        }

        public String getTitle() {
            return title;
        }

        public String getAbsoluteLogoPath() {
            return absoluteLogoPath;
        }

        public int getIsScore() {
            return isScore;
        }

        public String getActivityId() {
            return activityId;
        }

        public String getActivityTitle() {
            return activityTitle;
        }

        public String getActivityStartDate() {
            return activityStartDate;
        }

        public String getActivityEndDate() {
            return activityEndDate;
        }

        public String getActivityaddress() {
            return activityaddress;
        }

        public String getIsSignUp() {
            return isSignUp;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}

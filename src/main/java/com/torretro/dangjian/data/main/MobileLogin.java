/*
 * Builds a login request from a login name and password, adding a fixed client flag, the device
 * model from Build.MODEL and a fixed language code. The request fields are private and have no
 * accessors, so only the constructor sets them. The static nested ResultBean is a separate
 * BaseBean subclass that holds user, team, integral, binding and version or update fields, each
 * with plain accessors.
 */
package com.torretro.dangjian.data.main;

import android.os.Build;

import com.torretro.dangjian.data.BaseBean;

public class MobileLogin {
    /**
     * Static, so it can be built without a MobileLogin instance. It shares no state with the outer
     * request fields, even though both declare a loginName.
     */
    static public class ResultBean extends BaseBean {
        /**
         * id : asdfg
         * apkpath : sdgfsdbcwe
         * currentVersionState : 22.2
         * newVersionState : 33
         * version : 22.0
         * isUpdate : false
         */

        private String id;
        private String apkpath;
        /**
         * The version fields are strings, so nothing here orders them numerically; compared as
         * text, "33" sorts before "4".
         */
        private String currentVersionState;
        private String newVersionState;
        private String version;
        private String userName;//		是	string
        private String loginName;//	是
        /**
         * Its accessors are isUpdate() and setUpdate(boolean), so the bean property seen through
         * them is update while the field itself is isUpdate.
         */
        private boolean isUpdate;//	是	布尔类型
        /**
         * A primitive int, so it reads 0 when it is never set.
         */
        private int integral;//	是	number
        private String clientDesc;//	是  string
        /**
         * A String, unlike the boolean isUpdate and isBinding.
         */
        private String isParty;
        private String teamId;
        /**
         * A boxed Long, so an unset number stays null. Stored as a number, any leading zero or
         * plus sign in a phone number is not kept.
         */
        private Long phoneNumber;
        private String teamName;
        private String userImageUrl;
        /**
         * Read through isBinding() and set through setBinding(boolean), the same pattern as
         * isUpdate.
         */
        private boolean isBinding;
        private String nodeLoginName;

        public String getNodeLoginName() {
            return nodeLoginName;
        }

        public void setNodeLoginName(String nodeLoginName) {
            this.nodeLoginName = nodeLoginName;
        }

        public boolean isBinding() {
            return isBinding;
        }

        public void setBinding(boolean binding) {
            isBinding = binding;
        }

        public String getIsParty() {
            return isParty;
        }

        public void setIsParty(String isParty) {
            this.isParty = isParty;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public String getClientDesc() {
            return clientDesc;
        }

        public void setClientDesc(String clientDesc) {
            this.clientDesc = clientDesc;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public String getUserImageUrl() {
            return userImageUrl;
        }

        public void setUserImageUrl(String userImageUrl) {
            this.userImageUrl = userImageUrl;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public Long getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(Long phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getApkpath() {
            return apkpath;
        }

        public void setApkpath(String apkpath) {
            this.apkpath = apkpath;
        }

        public String getCurrentVersionState() {
            return currentVersionState;
        }

        public void setCurrentVersionState(String currentVersionState) {
            this.currentVersionState = currentVersionState;
        }

        public String getNewVersionState() {
            return newVersionState;
        }

        public void setNewVersionState(String newVersionState) {
            this.newVersionState = newVersionState;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public boolean isUpdate() {
            return isUpdate;
        }

        public void setUpdate(boolean update) {
            isUpdate = update;
        }

        @Override
        public String toString() {
            // Prints only id, apkpath, the three version fields and isUpdate, with no comma before
            // isUpdate, for example version='22.0' isUpdate:false}.
            return "ResultBean{" +
                    "id='" + id + '\'' +
                    ", apkpath='" + apkpath + '\'' +
                    ", currentVersionState='" + currentVersionState + '\'' +
                    ", newVersionState='" + newVersionState + '\'' +
                    ", version='" + version + '\'' +
                    " isUpdate:" + isUpdate +
                    '}';
        }
    }

    /**
     * name and passwd are stored as given, client_flag is always "android" and locale is always
     * "zh".
     */
    public MobileLogin(String name, String passwd) {
        loginName = name;
        password = passwd;
        client_flag = "android";
        // Read when the object is constructed, so each request reports the model of the device
        // that built it.
        clientMobileVersion = Build.MODEL;
        locale = "zh";
    }

    private String loginName;//		登陆名	string
    private String password;//		密码	string
    private String client_flag;//客户端标识 （android\IOS）	string
    private String clientMobileVersion;//		手机型号	string
    private String locale;//		语言	string	zh代表中文；en代表英文

}

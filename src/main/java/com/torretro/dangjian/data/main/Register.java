/*
 * Builds a registration request from nine string arguments and attaches a role list that always
 * holds one role with id 3. Only the nine string fields have getters and setters. roleList has
 * none and is set only in the constructor.
 */
package com.torretro.dangjian.data.main;

import java.util.ArrayList;
import java.util.List;

public class Register {
    private String loginName;
    private String aliasName;
    private String plainPassword;
    private String validateCode;
    private String email;
    private String partyId;
    private String teamId;
    private String branchId;
    private String isParty;
    /**
     * Elements are the inner class role, and each one holds only an int id.
     */
    private List<role> roleList;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getPlainPassword() {
        return plainPassword;
    }

    public void setPlainPassword(String plainPassword) {
        this.plainPassword = plainPassword;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getIsParty() {
        return isParty;
    }

    public void setIsParty(String isParty) {
        this.isParty = isParty;
    }

    /**
     * All nine parameters are Strings, so passing them in the wrong order still compiles. They map
     * one to one onto the fields in declaration order.
     */
    public Register(String loginName, String aliasName, String plainPassword, String validateCode, String email, String partyId, String teamId, String branchId, String isParty) {
        // This local list shadows the roleList field until it is assigned at the end. It starts
        // with exactly one element, new role(3).
        List<role> roleList = new ArrayList<>();
        roleList.add(new role(3));
        this.loginName = loginName;
        this.aliasName = aliasName;
        this.plainPassword = plainPassword;
        this.validateCode = validateCode;
        this.email = email;
        this.partyId = partyId;
        this.teamId = teamId;
        this.branchId = branchId;
        this.isParty = isParty;
        this.roleList = roleList;
    }

    /**
     * A non-static inner class, so each role is tied to an enclosing Register instance. Its id
     * field is package-private and has no accessors.
     */
    public class role {
        int id;

        public role(int id) {
            this.id = id;
        }
    }
}

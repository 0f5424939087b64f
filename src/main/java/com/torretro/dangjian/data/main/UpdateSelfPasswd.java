package com.torretro.dangjian.data.main;

/**
 * New password for the account with this email or phone.
 */
public class UpdateSelfPasswd {

    private String loginName;
    private String plainPassword;

    public UpdateSelfPasswd(String loginName, String plainPassword) {
        this.loginName = loginName;
        this.plainPassword = plainPassword;
    }
}

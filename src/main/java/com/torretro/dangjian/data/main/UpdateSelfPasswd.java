package com.torretro.dangjian.data.main;

/**
 * New password for the account with this email or phone, with the code sent to it.
 */
public class UpdateSelfPasswd {

    private String loginName;
    private String plainPassword;
    private String validateCode;

    public UpdateSelfPasswd(String loginName, String plainPassword, String validateCode) {
        this.loginName = loginName;
        this.plainPassword = plainPassword;
        this.validateCode = validateCode;
    }
}

package com.torretro.dangjian.data.main;

import com.torretro.dangjian.data.BaseBean;

/**
 * Password change of a logged-in user: password is the old one, plainPassword the new one.
 */
public class ResetPassword {

    private String id;
    private String password;
    private String plainPassword;

    public void setId(String id) {
        this.id = id;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPlainPassword(String plainPassword) {
        this.plainPassword = plainPassword;
    }

    public static class ResultBean extends BaseBean {
    }
}

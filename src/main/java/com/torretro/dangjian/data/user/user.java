/*
 * User detail holding a numeric id, an alias and the nested UserInfo; UserHomeFragment compares
 * the id with the stored user_id.
 */
package com.torretro.dangjian.data.user;

/**
 * 用户详情 (webUser/userDetail/{id}).
 */
public class user {
    private int id;
    private String aliasName;
    private UserInfo userInfo;

    public int getId() {
        return id;
    }

    public String getAliasName() {
        return aliasName;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}

package com.torretro.dangjian.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Common reply fields: code ("10000" means success) and msg. itemType is the row type of
 * multi-type lists and is not sent by the server.
 */
public class BaseBean implements MultiItemEntity, Serializable {

    private String code;
    private String msg;
    private int itemType;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}

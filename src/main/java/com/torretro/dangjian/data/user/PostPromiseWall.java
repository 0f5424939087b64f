/*
 * Write-only request holding a creator and a type string, both set through setters.
 */
package com.torretro.dangjian.data.user;

public class PostPromiseWall {
    private String creater;
    private String type;

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public void setType(String type) {
        this.type = type;
    }
}

package com.torretro.dangjian.data.review.result;

import java.io.Serializable;

/**
 * 评议类型: code is the label shown, type the value sent back (e.g. "bzs").
 */
public class ReviewType implements Serializable {
    private String code;
    private String type;

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }
}

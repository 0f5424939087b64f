/*
 * Pairs a dictionary code with its display name; the constructor takes the name first, so
 * DictType("Party", "p") sets systemName "Party" and systemCode "p".
 */
package com.torretro.dangjian.data.sys;

import java.io.Serializable;

/**
 * 字典项 (SysDictQuery results): code and display name.
 */
public class DictType implements Serializable {
    private String systemCode;
    private String systemName;

    public DictType(String systemName, String systemCode) {
        this.systemName = systemName;
        this.systemCode = systemCode;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public String getSystemName() {
        return systemName;
    }
}

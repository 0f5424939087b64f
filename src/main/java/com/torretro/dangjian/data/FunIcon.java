package com.torretro.dangjian.data;

import com.torretro.dangjian.Entiy.queryStudyTypeBean;

/**
 * A tile with a name, an icon resource and, for dictionary types, their code. It is a study type
 * too, as the learning list reads the tile it is opened with as one.
 */
public class FunIcon extends queryStudyTypeBean.Data.Content {

    private String code;
    private String name;
    private int icon;

    public FunIcon(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public FunIcon(String code, String name, int icon) {
        this(name, icon);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    @Override
    public String getSystemCode() {
        return code;
    }

    @Override
    public String getSystemName() {
        return name;
    }
}

/*
 * Pairs a description string with an interfaceValue string for one activity category; the only
 * constructor needs both, so there is no empty form, and either can be replaced later through its
 * setter.
 */
package com.torretro.dangjian.Entiy;

//活动分类

public class ActSortBean {

    private String description;
    private String interfaceValue;

    public ActSortBean(String description, String interfaceValue) {
        this.description = description;
        this.interfaceValue = interfaceValue;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getInterfaceValue() {
        return interfaceValue;
    }

    public void setInterfaceValue(String interfaceValue) {
        this.interfaceValue = interfaceValue;
    }
}

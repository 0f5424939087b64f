/*
 * Top-level picker option: it shows its name, offers its seasons as the next level of choices, and
 * returns its id as the option value.
 */
package com.torretro.dangjian.data.model;

import java.util.List;

import org.jaaksi.pickerview.dataset.OptionDataSet;

public class Year implements OptionDataSet {
    public int id;
    //名称
    public String name;
    public List<Season> seasons;

    public int year;

    public int getYear() {
        return year;
    }

    @Override
    public CharSequence getCharSequence() {
        return name;
    }

    @Override
    public List<Season> getSubs() {
        return seasons;
    }

    @Override
    public String getValue() {
        return  String.valueOf(this.id);
    }
}

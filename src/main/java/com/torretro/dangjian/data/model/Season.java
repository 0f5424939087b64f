/*
 * Picker option for a quarter: it shows its name, offers its months as the next level of choices,
 * and returns its id as the option value.
 */
package com.torretro.dangjian.data.model;

import java.util.List;

import org.jaaksi.pickerview.dataset.OptionDataSet;

public class Season implements OptionDataSet {

    public int id;
    //名称
    public String name;

    public List<Month> months;

    public int quarter;

    public int getQuarter() {
        return quarter;
    }

    @Override
    public CharSequence getCharSequence() {
        return name;
    }

    @Override
    public List<Month> getSubs() {
        return  months;
    }

    @Override
    public String getValue() {
        return String.valueOf(this.id);
    }
}

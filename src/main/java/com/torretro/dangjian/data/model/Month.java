package com.torretro.dangjian.data.model;

import java.util.List;
import org.jaaksi.pickerview.dataset.OptionDataSet;

/**
 * Last picker level: shows name, reports id as text and has no sub options.
 */
public class Month implements OptionDataSet {
    public int id;
    //名称
    public String name;
    public int month;

    @Override
    public CharSequence getCharSequence() {
        return name;
    }

    @Override
    public List<Month> getSubs() {
        return null;
    }

    @Override
    public String getValue() {
        return String.valueOf(this.id);
    }
}

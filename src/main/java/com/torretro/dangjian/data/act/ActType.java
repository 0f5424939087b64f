/*
 * A BaseList whose items sit in data as DataActype entries, not in a content field as in the other
 * list beans.
 */
package com.torretro.dangjian.data.act;

import com.torretro.dangjian.data.BaseList;
import com.torretro.dangjian.data.DataActype;

import java.util.List;

public class ActType extends BaseList {

    private List<DataActype> data;

    public List<DataActype> getData() {
        return data;
    }

    public void setData(List<DataActype> data) {
        this.data = data;
    }
}

package com.torretro.dangjian.data;

import com.torretro.dangjian.data.sys.DictType;

/**
 * One activity type of the system dictionary.
 */
public class DataActype extends DictType {

    public DataActype() {
        super(null, null);
    }
}

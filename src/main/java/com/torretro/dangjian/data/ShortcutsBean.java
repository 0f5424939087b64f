/*
 * Describes app shortcuts by Android resource ids. Each instance holds a string id for an extra
 * value, string ids for a short and a long label, and a mipmap icon id. getData builds a fresh
 * list of three fixed entries, for post dynamic, post activity and post review, in that order.
 * Callers may change the returned list without affecting later calls.
 */
package com.torretro.dangjian.data;

import com.torretro.dangjian.R;

import java.util.ArrayList;
import java.util.List;

public class ShortcutsBean {

    private int Extra;
    private int ShortLabel;
    private int LongLabel;
    private int icon;

    public int getExtra() {
        return Extra;
    }

    public void setExtra(int extra) {
        Extra = extra;
    }

    public int getShortLabel() {
        return ShortLabel;
    }

    public void setShortLabel(int shortLabel) {
        ShortLabel = shortLabel;
    }

    public int getLongLabel() {
        return LongLabel;
    }

    public void setLongLabel(int longLabel) {
        LongLabel = longLabel;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public ShortcutsBean(int extra, int shortLabel, int longLabel, int icon) {
        this.Extra = extra;
        this.ShortLabel = shortLabel;
        this.LongLabel = longLabel;
        this.icon = icon;
    }

    /**
     * The order here is the order callers receive. A new entry needs matching string and mipmap
     * resources, since R fields are checked at compile time.
     */
    public static List<ShortcutsBean> getData(){
        List<ShortcutsBean> list=new ArrayList<>();
        ShortcutsBean dynbean= new ShortcutsBean(R.string.shortcuts_post_dynamic,R.string.postdynamic_short_name
              ,R.string.postdynamic_long_name,R.mipmap.icon_postdynamic);
        list.add(dynbean);
        ShortcutsBean actbean= new ShortcutsBean(R.string.shortcuts_post_act,R.string.postdact_short_name
                ,R.string.postdact_long_name,R.mipmap.iocn_fqhd);
        list.add(actbean);
        ShortcutsBean reviewbean= new ShortcutsBean(R.string.shortcuts_post_review ,R.string.postreview_short_name,
                R.string.postreview_long_name,R.mipmap.iocn_fqpy);
        list.add(reviewbean);
        return list;
    }

}

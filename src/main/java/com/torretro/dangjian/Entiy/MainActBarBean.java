/*
 * Pairs an int titleName with a TBaseFragment subclass for one title-bar entry, so the entry
 * carries a fragment type (a Class object) rather than a fragment instance; the single constructor
 * requires both values.
 */
package com.torretro.dangjian.Entiy;

import com.torretro.zlibrary.base.basefragment.TBaseFragment;

//标题bar实体类
public class MainActBarBean {
    /**
     * Typed int, so it holds a numeric identifier for the title, not the title text itself.
     */
    int titleName;
    Class<? extends TBaseFragment> Fragment;
    public int getTitleName() {
        return titleName;
    }

    public void setTitleName(int titleName) {
        this.titleName = titleName;
    }

    public Class<? extends TBaseFragment> getFragment() {
        return Fragment;
    }

    public void setFragment(Class<? extends TBaseFragment> fragment) {
        Fragment = fragment;
    }


    public MainActBarBean(int name, Class<? extends TBaseFragment> fragment) {
        this.titleName=name;
        this.Fragment=fragment;
    }

}

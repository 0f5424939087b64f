/*
 * Base Application that extends MultiDexApplication and also installs MultiDex on the attached
 * base context.
 */
package com.torretro.dangjian.common;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class MyAppllication extends MultiDexApplication {
    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }
}

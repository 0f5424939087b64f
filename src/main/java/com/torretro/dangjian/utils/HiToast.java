/*
 * Shows short TastyToast messages in five styles through static methods that all share one stored
 * Context. Call init, or the constructor, first to set that Context; either call replaces it for
 * every caller. Each show method then passes its text, LENGTH_SHORT and its own style constant to
 * TastyToast.makeText.
 */
package com.torretro.dangjian.utils;

import android.content.Context;

import com.sdsmdg.tastytoast.TastyToast;

public class HiToast {
     private static  Context context;// 上下文对象
    private  static  TastyToast toast;//sdsmdg吐司对象
    public static void init(Context context) {
        HiToast.context = context;
         toast = new TastyToast();
    }


    public HiToast(Context context) {
        this.context = context;
        toast = new TastyToast();
    }
/*
* 显示成功吐司
* */
    public static void showSuccess(String s) {
        TastyToast.makeText(context,s, TastyToast.LENGTH_SHORT,TastyToast.SUCCESS);
    }
    /*
    * 显示错误的吐司
    * */
    public static void showErroe(String s) {
        TastyToast.makeText(context,s, TastyToast.LENGTH_SHORT,TastyToast.ERROR);
    }
    /*
    * 显示警告吐司
    * */
    public static void showWarning (String s) {
        TastyToast.makeText(context,s, TastyToast.LENGTH_SHORT,TastyToast.WARNING);
    }
/*
* 显示默认的吐司
* */
    public static void showDefault (String s) {
        TastyToast.makeText(context,s, TastyToast.LENGTH_SHORT,TastyToast.DEFAULT);
    }
    /*
    * 显示消息吐司
    * */
    public static void showInfo(String s) {
        TastyToast.makeText(context,s, TastyToast.LENGTH_SHORT,TastyToast.INFO);
    }
}

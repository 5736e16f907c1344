/*
 * Holds a single mutable static int flag shared across the app.
 */
package com.dratenix.fangxinjie.utils;

public class DataType {
    //区分由哪个页面进入登陆界面
    public static int loginactivity = 0x1;
}

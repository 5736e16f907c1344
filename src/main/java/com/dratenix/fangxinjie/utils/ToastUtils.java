/*
 * Two toast helpers: say shows a short system toast, and sayToast passes the text to MyToast's
 * centred custom toast.
 */
package com.dratenix.fangxinjie.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    //系统短提示
    public static void say(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    //自定义居中提示
    public static void sayToast(Context context, String msg) {
        MyToast.showCustomerToastShot(context, msg);
    }
}

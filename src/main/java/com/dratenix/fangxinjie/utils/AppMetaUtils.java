/*
 * Reads one string value from the application's manifest meta-data, returning null when the
 * package lookup fails.
 */
package com.dratenix.fangxinjie.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppMetaUtils {
    //读取清单文件 application 下的 meta-data 值
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // getString gives null for a key that is absent or holds a non-string value.
            return info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}

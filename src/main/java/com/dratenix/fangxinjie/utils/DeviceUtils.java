package com.dratenix.fangxinjie.utils;

import android.content.Context;

import com.dratenix.fangxinjie.AppContext;

import org.json.JSONObject;

public class DeviceUtils {
    /**
     * The device_id that AppContext.getDeviceInfo works out; null when that gives nothing.
     */
    public static String getUniqueId(Context context) {
        try {
            return new JSONObject(AppContext.getDeviceInfo(context)).getString("device_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

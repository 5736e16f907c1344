/*
 * Shared request constants: two URLs, built once at class initialization from
 * AccountManage.getBaseUrl(), plus the appName key and value.
 */
package com.dratenix.fangxinjie.model.api;

import com.dratenix.fangxinjie.utils.AccountManage;

public class Api {
    public static String BASE_URL = AccountManage.getBaseUrl() + "/webserver/client/";
    public static String BASE_IMAGE_URL = AccountManage.getBaseUrl() + "/webserver";
    public static String appName_key="appName";
    public static String appName_value="放心借";
    public static String appNameTitle="放心借";

}

/*
 * Keeps the signed-in account, the server base address, agreement links and titles, and a
 * privacy-prompt flag in the private "MWD" preferences file, so every method reads or writes that
 * one shared store. A static listener set is told when the account changes: saving a user fires
 * onRefresh, a login fires onRefresh and then onLogin, and exit fires onExit. Login state is
 * derived rather than stored: a non-empty saved user id means logged in.
 */
package com.dratenix.fangxinjie.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dratenix.fangxinjie.AppContext;
import com.dratenix.fangxinjie.entity.UserEntity;

import java.util.HashSet;

public class AccountManage {
    //设置baseUrl
    @SuppressLint("CommitPrefEdits")
    public static void setBaseUrl(Context context, String url) {
        // Only values containing "http" anywhere are stored; others are dropped silently, and
        // getBaseUrl keeps returning the previous or default value.
        if (url.contains("http")) {
            SharedPreferences.Editor editor = context.getSharedPreferences("MWD", Context.MODE_PRIVATE).edit();
            editor.putString("baseUrl", url);
            editor.apply();
        }
    }

    public static String getBaseUrl() {
        // Uses the application instance instead of a caller's context, so callers need not supply
        // one.
        Context context = AppContext.getInstance();
        return context.getSharedPreferences("MWD", Context.MODE_PRIVATE).getString("baseUrl", "http://www.app-server.example");
    }

    /**
     * Static, so a registration outlives any screen and stays notified until unregistered; adding
     * the same listener twice has no effect.
     */
    private static HashSet<OnAccountListenner> listenners = new HashSet<>();

    public static void registAccountListenner(OnAccountListenner listenner) {
        listenners.add(listenner);
    }

    public static void unRegistAccountListenner(OnAccountListenner listenner) {
        listenners.remove(listenner);
    }

    //用户是否登陆
    public static boolean isLogin(Context context) {
        UserEntity userEntitiy = getUserEntitiy(context);
        // Relies on exit writing an empty user id; before any login the key is absent, and the
        // default "" also yields false.
        return !userEntitiy.getUserId().equals("");
    }

    //将本地保存的登陆的用户信息组装成userEntity实体类对象
    public static UserEntity getUserEntitiy(Context context) {
        SharedPreferences share = context.getSharedPreferences("MWD", Context.MODE_PRIVATE);
        UserEntity userEntitiy = new UserEntity();
        userEntitiy.setUserId(share.getString("userid", ""));
        userEntitiy.setUserNumber(share.getString("phone", ""));
        // Usually empty, since saveUserEntity removes this key and exit blanks it.
        userEntitiy.setUserPasswd(share.getString("passwd", ""));
        return userEntitiy;
    }

    //登陆的所有处理
    public static void saveLoginMember(Context context, UserEntity user) {
        // Listeners hear onRefresh from this call before onLogin below.
        saveUserEntity(context, user);
        for (OnAccountListenner listenner : listenners) {
            listenner.onLogin(user);
        }
    }

    //用户注册协议地址
    public static String getProtocolRegister(Context context) {
        return context.getSharedPreferences("MWD", Context.MODE_PRIVATE).getString("protocolRegister", "http://protocol.example/privacy.html");
    }

    public static void setProtocolRegisterAndPrivacyUrl(Context context, String protocolRegisterUrl, String protocolPrivacyUrl) {
        SharedPreferences.Editor edit = context.getSharedPreferences("MWD", Context.MODE_PRIVATE).edit();
        // Null or blank values are skipped, which keeps the address stored before; non-blank
        // values are stored untrimmed with the server path prepended.
        if (!(protocolRegisterUrl == null || TextUtils.isEmpty(protocolRegisterUrl.trim())))
            edit.putString("protocolRegister", "http://www.app-server.example/webserver" + protocolRegisterUrl);
        if (!(protocolPrivacyUrl == null || TextUtils.isEmpty(protocolPrivacyUrl.trim())))
            edit.putString("protocolPrivacy", "http://www.app-server.example/webserver" + protocolPrivacyUrl);
        edit.apply();
    }

    public static void setProtocolRegisterAndPrivacy(Context context, String protocolRegisterTitle, String protocolPrivacyTitle) {
        SharedPreferences.Editor edit = context.getSharedPreferences("MWD", Context.MODE_PRIVATE).edit();
        // Same skip rule as the URLs, but titles are stored exactly as given, with no prefix.
        if (!(protocolRegisterTitle == null || TextUtils.isEmpty(protocolRegisterTitle.trim())))
            edit.putString("protocolRegisterTitle", protocolRegisterTitle);
        if (!(protocolPrivacyTitle == null || TextUtils.isEmpty(protocolPrivacyTitle.trim())))
            edit.putString("protocolPrivacyTitle", protocolPrivacyTitle);
        edit.apply();
    }

    //用户隐私保护地址
    public static String getProtocolPrivacy(Context context) {
        return context.getSharedPreferences("MWD", Context.MODE_PRIVATE).getString("protocolPrivacy", "http://protocol.example/privacy.html");
    }

    public static String getProtocolPrivacyTitle(Context context) {
        return context.getSharedPreferences("MWD", Context.MODE_PRIVATE).getString("protocolPrivacyTitle", "用户隐私保护政策");
    }

    public static String getProtocolRegisterTitle(Context context) {
        return context.getSharedPreferences("MWD", Context.MODE_PRIVATE).getString("protocolRegisterTitle", "用户注册使用协议");
    }

    //设置第一次登陆隐私保护策略显示状态
    public static void setPrivacyShowStrategy(Context context, boolean isShow) {
        SharedPreferences.Editor edit = context.getSharedPreferences("MWD", Context.MODE_PRIVATE).edit();
        edit.putBoolean("privacyStrategy", isShow);
        edit.apply();
    }

    //获取第一次登陆隐私保护策略显示状态
    public static boolean getPrivacyShowStrategy(Context context) {
        // Defaults to true, so the prompt counts as due until setPrivacyShowStrategy(false) is
        // called.
        return context.getSharedPreferences("MWD", Context.MODE_PRIVATE).getBoolean("privacyStrategy", true);
    }

    //将用户信息保存到本地
    @SuppressLint("ApplySharedPref")
    public static void saveUserEntity(Context context, UserEntity user) {
        SharedPreferences.Editor edit = context.getSharedPreferences("MWD", Context.MODE_PRIVATE).edit();
        edit.putString("userid", user.getUserId());
        edit.putString("phone", user.getUserNumber());
        edit.remove("passwd"); //密码不保存到本地
        edit.putBoolean("isFirstRun", false);
        // commit blocks until the write finishes, so the values are persisted before any listener
        // is told.
        edit.commit();
        for (OnAccountListenner listenner : listenners) {
            listenner.onRefresh(user);
        }
    }

    public static void exit(Context context) {   //退出登录
        // Clears the account fields to empty strings rather than removing them, and sets
        // isFirstRun back to true, reversing saveUserEntity.
        SharedPreferences.Editor edit = context.getSharedPreferences("MWD", Context.MODE_PRIVATE).edit();
        edit.putString("userid", "");
        edit.putString("passwd", "");
        edit.putString("phone", "");
        edit.putBoolean("isFirstRun", true);
        edit.apply();
        for (OnAccountListenner listenner : listenners) {
            listenner.onExit();
        }
    }


    /**
     * Callbacks run directly on whichever thread calls the save or exit method.
     */
    public interface OnAccountListenner {
        void onLogin(UserEntity loginMember);

        void onExit();

        void onRefresh(UserEntity member);
    }
}

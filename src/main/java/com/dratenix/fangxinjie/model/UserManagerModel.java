/*
 * Wraps the account requests on the shared ApiServer: registration, login, password reset, message
 * codes and the phone registration check. It holds no state, and each method returns a cold
 * Flowable that sends its request only when subscribed.
 */
package com.dratenix.fangxinjie.model;

import com.dratenix.fangxinjie.contract.UserManagerContract;
import com.dratenix.fangxinjie.entity.LoginResponse;
import com.dratenix.fangxinjie.model.api.ApiClient;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

public class UserManagerModel implements UserManagerContract.UserManagerModel{
    @Override
    public void onDestroy() {

    }

    /**
     * Sends a GET whose query carries the phone, the code and the device details, and parses the
     * reply as a LoginResponse.
     */
    @Override
    public Flowable<LoginResponse> registerUser(String phone, String mac, String channel, String deviceType, String code, String deviceName, String appName) {
        return ApiClient.getInstance().getApiServer().registerUser(phone, mac, channel, deviceType, code, deviceName, appName);
    }

    /**
     * Unlike registerUser, this posts a form with a password instead of a code and returns the raw
     * body unparsed.
     */
    @Override
    public Flowable<ResponseBody> registeruser(String phone, String pass, String mac, String channel, String deviceType) {
        return ApiClient.getInstance().getApiServer().registeruser(phone, pass, mac, channel, deviceType);
    }

    @Override
    public Flowable<LoginResponse> loginUser(String phone, String pass) {
        return ApiClient.getInstance().getApiServer().login(phone, pass);
    }

    @Override
    public Flowable<ResponseBody> resetPass(String phone, String pass) {
        return ApiClient.getInstance().getApiServer().resetpass(phone, pass);
    }

    @Override
    public Flowable<ResponseBody> sendMessageCode(String phone, String appName,String imgCode) {
        return ApiClient.getInstance().getApiServer().sendMessageCode(phone, appName,imgCode);
    }

    /**
     * Calls the isRegister endpoint and parses the answer as a LoginResponse.
     */
    @Override
    public Flowable<LoginResponse> getPhoneState(String phone, String appName) {
        return ApiClient.getInstance().getApiServer().getPhoneRegisterState(phone, appName);
    }
}

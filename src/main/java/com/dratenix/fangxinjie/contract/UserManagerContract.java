/*
 * Pairs a user-account view with its model, which covers login, SMS code sending, two registration
 * variants, password reset and a phone-state lookup. Typed results arrive as LoginResponse and the
 * rest as raw response bodies. The view has separate callbacks for general data, code results and
 * phone-state success or failure.
 */
package com.dratenix.fangxinjie.contract;

import com.dratenix.fangxinjie.base.IModel;
import com.dratenix.fangxinjie.base.IView;
import com.dratenix.fangxinjie.entity.LoginResponse;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

public interface UserManagerContract {

    interface UserManagerView extends IView {
        void showData(Object response);
        void showCode(Object response);
        void showPhoneState(LoginResponse response);
        /**
         * The phone-state failure arrives as a String, not through the Throwable-based error
         * callback.
         */
        void showPhoneStateError(String  response);
    }

    interface UserManagerModel extends IModel {
        Flowable<LoginResponse> loginUser(String user_phone,String user_pass);
        Flowable<ResponseBody> sendMessageCode(String user_phone,String user_appName,String p_code);
        Flowable<LoginResponse> registerUser(String user_phone,String user_mac,String user_channel,String user_deviceType,String user_code,String user_deviceName,String user_appName);
        /**
         * The name differs from registerUser only in letter case; this variant takes a password
         * instead of a verification code and device name, and returns the raw body.
         */
        Flowable<ResponseBody> registeruser(String user_phone,String user_pass,String user_mac,String user_channel,String user_deviceType);
        Flowable<ResponseBody> resetPass(String user_phone, String user_pass);
        Flowable<LoginResponse> getPhoneState(String user_phone,String user_appName);
    }
}

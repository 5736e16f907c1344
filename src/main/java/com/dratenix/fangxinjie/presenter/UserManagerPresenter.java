/*
 * Runs the account network calls for one UserManagerView: sign-in, message code, two sign-up
 * variants, password reset and phone-status lookup. Each method follows the same pipeline. The
 * model builds a Flowable, the work runs on the IO scheduler, and results come back on the main
 * thread to a subscriber that requests unbounded demand. Parsed LoginResponse replies go straight
 * to the view, and raw ResponseBody replies are read with string() first. Failures go to error,
 * except in getPhoneState, which reports them through showPhoneStateError. Every call makes its
 * own subscription, so the methods can be called in any order.
 */
package com.dratenix.fangxinjie.presenter;

import android.os.Build;

import com.dratenix.fangxinjie.base.BasePresenter;
import com.dratenix.fangxinjie.contract.UserManagerContract;
import com.dratenix.fangxinjie.entity.LoginResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Sign-in, sign-up, code and password requests. Raw bodies reach the view as Strings, which the
 * screens parse themselves.
 */
public class UserManagerPresenter extends BasePresenter<UserManagerContract.UserManagerModel, UserManagerContract.UserManagerView> {

    public UserManagerPresenter(UserManagerContract.UserManagerModel model, UserManagerContract.UserManagerView rootView) {
        super(model, rootView);
    }

    /**
     * The parsed reply reaches showData whatever its code, so the view must check getCode to tell
     * success from refusal.
     */
    public void login(String phone, String pass) {
        // The model owns the request shape; this method only schedules it and routes the outcome.
        mModel.loginUser(phone, pass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginResponse>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Long.MAX_VALUE means unbounded demand; leaving out the request would
                        // leave the Flowable silent.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        mRootView.showData(loginResponse);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.error(t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests a message code for phone, passing appName and imgCode along. The body text goes to
     * showCode rather than showData, so the view can tell this reply apart from sign-up replies.
     */
    public void sendMessageCode(String phone, String appName, String imgCode) {
        mModel.sendMessageCode(phone, appName, imgCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() buffers and closes the body; an IOException here is sent to
                            // error, just as a network failure is.
                            mRootView.showCode(responseBody.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                            mRootView.error(e);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.error(t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 手机号注册: the android id goes as mac, the device model as deviceName.
     */
    public void registerUser(String phone, String code, String androidId, String channel, String deviceType, String appName) {
        // The argument order differs from this method's signature: androidId moves to second place
        // and code to fifth, with Build.MODEL sixth and appName last. Keep this mapping if either
        // signature changes.
        mModel.registerUser(phone, androidId, channel, deviceType, code, Build.MODEL, appName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginResponse>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        // Unlike registeruser, this sign-up path hands the view a parsed object
                        // rather than text.
                        mRootView.showData(loginResponse);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.error(t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //密码注册
    public void registeruser(String phone, String pass, String mac, String channel, String deviceType) {
        // Differs from registerUser only in letter case. This variant takes a password rather than
        // a code and device model, and reports the raw text through showData(String).
        mModel.registeruser(phone, pass, mac, channel, deviceType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Reading the body on the main thread is acceptable here because
                            // string() was preceded by the full download in the Retrofit call.
                            mRootView.showData(responseBody.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                            mRootView.error(e);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.error(t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void resetPass(String phone, String pass) {
        // Sends phone and the new pass. The reply text goes to showData(String), the same callback
        // registeruser uses, so a view using both must track which one it issued.
        mModel.resetPass(phone, pass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            mRootView.showData(responseBody.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                            mRootView.error(e);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.error(t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Failures go to showPhoneStateError with the message, not to error.
     */
    public void getPhoneState(String phone, String appName) {
        // Asks whether phone is known for appName; the view hears back through showPhoneState or
        // showPhoneStateError, never through showData or error.
        mModel.getPhoneState(phone, appName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginResponse>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        // Any reply that parses reaches showPhoneState, whatever its code.
                        mRootView.showPhoneState(loginResponse);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only the message is passed on, and Throwable.getMessage can be null, so
                        // the view must accept null.
                        mRootView.showPhoneStateError(t.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // Adds nothing to BasePresenter.onDestroy, which calls the model's onDestroy.
        super.onDestroy();
    }
}

/*
 * Builds one Retrofit client lazily and hands out the ApiServer proxy generated from it. The first
 * getInstance call runs the private constructor under the class lock; later calls return the same
 * object. So every caller shares one base URL, Gson converter, RxJava2 call adapter and
 * main-thread callback executor.
 */
package com.dratenix.fangxinjie.model.api;

import android.os.Handler;
import android.os.Looper;

import com.dratenix.fangxinjie.model.api.service.ApiServer;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 单例, 地址取 Api.BASE_URL
 */
public class ApiClient {
    private static ApiClient instance;
    private ApiServer apiServer;

    private ApiClient() {
        // Bound to the main looper, so the executor below can post to it from whichever thread
        // finishes a call.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Api.BASE_URL)
                // enqueue callbacks touch views, so they run on the main thread; Retrofit only picks
                // it by itself when the VM is Dalvik.
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Created once here; getApiServer returns this same proxy on every call.
        apiServer = retrofit.create(ApiServer.class);
    }

    /**
     * synchronized stops two threads that both see null from each building a client.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public ApiServer getApiServer() {
        return apiServer;
    }
}

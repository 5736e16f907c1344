/*
 * Fetches home data through the shared ApiServer and holds no state.
 */
package com.dratenix.fangxinjie.model;

import com.dratenix.fangxinjie.contract.HomeContract;
import com.dratenix.fangxinjie.entity.Home;
import com.dratenix.fangxinjie.model.api.Api;
import com.dratenix.fangxinjie.model.api.ApiClient;

import io.reactivex.Flowable;

public class HomeModel implements HomeContract.Model {
    /**
     * Always sends the fixed Api.appName_value as appName.
     */
    @Override
    public Flowable<Home> getHome() {
        return ApiClient.getInstance().getApiServer().getHome(Api.appName_value);
    }

    @Override
    public void onDestroy() {

    }
}

/*
 * Fetches help data through the shared ApiServer and holds no state.
 */
package com.dratenix.fangxinjie.model;

import com.dratenix.fangxinjie.contract.MineContract;
import com.dratenix.fangxinjie.model.api.ApiClient;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

public class MineModel implements MineContract.HelpModel {

    @Override
    public void onDestroy() {

    }

    /**
     * Unlike the other models, the caller supplies appName here, and the body is returned
     * unparsed.
     */
    @Override
    public Flowable<ResponseBody> getHelpInfo(String appName) {
        return ApiClient.getInstance().getApiServer().getHelpUrl(appName);
    }
}

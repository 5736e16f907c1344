/*
 * Supplies privacy info by returning the API client's getPrivacyInfo Flowable directly, with no
 * caching or transformation here.
 */
package com.dratenix.fangxinjie.privacy;

import com.dratenix.fangxinjie.model.api.ApiClient;

import io.reactivex.Flowable;

public class PrivacyModel implements PrivacyContract.PrivacyModel {

    @Override
    public Flowable<PrivacyEntity> getPrivacyInfo() {
        return ApiClient.getInstance().getApiServer().getPrivacyInfo();
    }

    @Override
    public void onDestroy() {

    }
}

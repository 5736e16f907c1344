/*
 * Fetches a ClassTypeItem for a given cid through the shared ApiServer and holds no state.
 */
package com.dratenix.fangxinjie.model;

import com.dratenix.fangxinjie.contract.LoanContract;
import com.dratenix.fangxinjie.entity.ClassTypeItem;
import com.dratenix.fangxinjie.model.api.Api;
import com.dratenix.fangxinjie.model.api.ApiClient;

import io.reactivex.Flowable;

public class LoanModel implements LoanContract.LoadnModel {
    @Override
    public void onDestroy() {

    }

    /**
     * The cid passes through unchanged beside the fixed Api.appName_value, and nothing is sent
     * until the Flowable is subscribed.
     */
    @Override
    public Flowable<ClassTypeItem> getClassTypeItemList(int cid) {
        return ApiClient.getInstance().getApiServer().getclasstypelist(cid, Api.appName_value);
    }

}

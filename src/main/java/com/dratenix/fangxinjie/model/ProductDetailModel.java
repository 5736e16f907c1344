/*
 * Wraps three requests on the shared ApiServer: one product by id, apply statistics by phone, and
 * an application submit. It holds no state.
 */
package com.dratenix.fangxinjie.model;

import com.dratenix.fangxinjie.contract.ProductDetailContract;
import com.dratenix.fangxinjie.entity.ApplyStatistics;
import com.dratenix.fangxinjie.entity.ProductItem;
import com.dratenix.fangxinjie.model.api.ApiClient;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.ResponseBody;

public class ProductDetailModel implements ProductDetailContract.ProductDetailModel {

    @Override
    public void onDestroy() {

    }

    /**
     * The productId argument goes out as the query parameter pid.
     */
    @Override
    public Flowable<ProductItem> getProductId(int productId, String userId) {
        return ApiClient.getInstance().getApiServer().getProductId(productId,userId);
    }

    @Override
    public Flowable<ApplyStatistics> getApplyProductAll(String phone) {
        return ApiClient.getInstance().getApiServer().getApplyProductAll(phone);
    }

    /**
     * Each map entry becomes one query parameter of a GET request.
     */
    @Override
    public Flowable<ResponseBody> applyProduct(Map<String, String> params) {
        return ApiClient.getInstance().getApiServer().applyProduct(params);
    }

}

/*
 * Pairs a product detail view with its model. The model fetches a product by id and user, submits
 * an application as a string map and gets the raw body back, and fetches ApplyStatistics by phone
 * number. The view takes every result as a plain Object.
 */
package com.dratenix.fangxinjie.contract;

import com.dratenix.fangxinjie.base.IModel;
import com.dratenix.fangxinjie.base.IView;
import com.dratenix.fangxinjie.entity.ApplyStatistics;
import com.dratenix.fangxinjie.entity.ProductItem;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.ResponseBody;

public interface ProductDetailContract {
    interface ProductDetailView extends IView {
        void showData(Object object);
    }

    interface ProductDetailModel extends IModel {
        Flowable<ProductItem> getProductId(int product_id,String user_id);
        Flowable<ResponseBody> applyProduct(Map<String,String> map);
        Flowable<ApplyStatistics> getApplyProductAll(String user_phone);
    }
}

/*
 * Drives data loads for two screens. Each public method takes a Flowable from its model, runs the
 * request on RxJava's io scheduler, switches delivery to the Android main thread, and hands the
 * parsed result or any error to the view. HomePresenter loads the home data. The nested
 * ProductDetailPresenter loads one product and the apply statistics for a phone, and it submits an
 * application. No method keeps its Subscription, so once a request starts, it reports to mRootView
 * when it ends.
 */
package com.dratenix.fangxinjie.presenter;

import android.util.Log;

import com.dratenix.fangxinjie.base.BasePresenter;
import com.dratenix.fangxinjie.contract.HomeContract;
import com.dratenix.fangxinjie.contract.ProductDetailContract;
import com.dratenix.fangxinjie.entity.ApplyStatistics;
import com.dratenix.fangxinjie.entity.Home;
import com.dratenix.fangxinjie.entity.ProductItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Works through the mModel and mRootView fields it inherits from BasePresenter.
 */
public class HomePresenter extends BasePresenter<HomeContract.Model,HomeContract.HomeView> {

    public HomePresenter( HomeContract.Model model,HomeContract.HomeView rootView) {
        super(model,rootView);
    }

    /**
     * Each call starts a new request, so calling it twice sends two requests and calls showData
     * once per response.
     */
    public void getHome() {
        mModel.getHome()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Home>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // A Subscriber must request before a Flowable emits anything, and
                        // Long.MAX_VALUE asks for every item without limit.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(Home home) {
                        // Logs the full toString of each result at error level under the tag home.
                        Log.e("home", home.toString());
                        mRootView.showData(home);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Network failures and parsing failures both end here, and nothing
                        // retries.
                        mRootView.error(t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * As a static nested class, it holds no reference to a HomePresenter and keeps its own model
     * and view.
     */
    public static class ProductDetailPresenter extends BasePresenter<ProductDetailContract.ProductDetailModel, ProductDetailContract.ProductDetailView> {

        public ProductDetailPresenter(ProductDetailContract.ProductDetailModel model, ProductDetailContract.ProductDetailView view) {
            super(model, view);
        }

        /**
         * Only the products list inside the ProductItem reaches the view, not the wrapper.
         */
        public void getProductDetailId(int productId, String userId) {
            mModel.getProductId(productId, userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ProductItem>() {
                        @Override
                        public void onSubscribe(Subscription s) {
                            s.request(Long.MAX_VALUE);
                        }

                        @Override
                        public void onNext(ProductItem productItem) {
                            mRootView.showData(productItem.getProducts());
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
         * On success the view hears nothing, because the body is only read and logged.
         */
        public void applyProduct(Map<String, String> map) {
            mModel.applyProduct(map)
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
                                // string() reads the whole body and closes it, so the body can be
                                // read only once. A read failure goes to the view's error method,
                                // just like a network error.
                                String string = responseBody.string();
                                Log.e("a", string);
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

        public void getApplyProduct(String phone) {
            mModel.getApplyProductAll(phone)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ApplyStatistics>() {
                        @Override
                        public void onSubscribe(Subscription s) {
                            s.request(Long.MAX_VALUE);
                        }

                        @Override
                        public void onNext(ApplyStatistics applyStatistics) {
                            // Unlike getProductDetailId, this passes the whole ApplyStatistics
                            // object on unwrapped.
                            mRootView.showData(applyStatistics);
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

        @Override
        public void onDestroy() {
            super.onDestroy();
        }
    }
}

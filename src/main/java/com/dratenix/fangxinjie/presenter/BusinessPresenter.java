/*
 * Sends a business-cooperation message through the model and passes the reply to the view. addMag
 * subscribes on the IO scheduler and delivers on the main thread. It reads the body as a String
 * for showData and sends network failures and body-read failures alike to error. onDestroy only
 * defers to BasePresenter, which calls the model's onDestroy.
 */
package com.dratenix.fangxinjie.presenter;

import com.dratenix.fangxinjie.base.BasePresenter;
import com.dratenix.fangxinjie.contract.BusinessContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class BusinessPresenter extends BasePresenter<BusinessContract.BussinessModel, BusinessContract.BussinessView> {

    public BusinessPresenter(BusinessContract.BussinessModel model, BusinessContract.BussinessView rootView) {
        super(model, rootView);
    }

    /**
     * The body reaches showData as a String.
     */
    public void addMag(String name, String productName, String companyName, String phone, String weixin, String qq, String liuyan) {
        // The seven fields go to the model in the same order as they arrive here.
        mModel.sendMsg(name, productName, companyName, phone, weixin, qq, liuyan)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Asks for unbounded demand; without a request the Flowable emits nothing
                        // and the view never hears back.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body and closes it, so the body can be read
                            // only once.
                            mRootView.showData(responseBody.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A failed read reaches the view through the same error path as a
                            // network failure.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Loads privacy info for the view. It subscribes to the model's Flowable on the io scheduler and
 * delivers results on the Android main thread. Each emitted PrivacyEntity goes to showData, any
 * error goes to the view's error method, and completion does nothing.
 */
package com.dratenix.fangxinjie.privacy;

import com.dratenix.fangxinjie.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class PrivacyPresenter extends BasePresenter<PrivacyContract.PrivacyModel,PrivacyContract.PrivacyView> {

    public PrivacyPresenter(PrivacyContract.PrivacyModel model, PrivacyContract.PrivacyView rootView) {
        super(model, rootView);
    }

    public void getPrivacyInfo() {
        mModel.getPrivacyInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PrivacyEntity>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // A raw Subscriber receives nothing until it requests items;
                        // Long.MAX_VALUE asks for all items without limit.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(PrivacyEntity o) {
                        mRootView.showData(o);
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

/*
 * Loads the products for one cid. The model's request runs on the io scheduler and its result is
 * delivered on the Android main thread. Only the product list goes to the view, and any failure
 * goes to the view's error method.
 */
package com.dratenix.fangxinjie.presenter;

import com.dratenix.fangxinjie.base.BasePresenter;
import com.dratenix.fangxinjie.contract.LoanContract;
import com.dratenix.fangxinjie.entity.ClassTypeItem;
import com.dratenix.fangxinjie.entity.Product;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class LoanPresenter extends BasePresenter<LoanContract.LoadnModel, LoanContract.LoadView> {

    public LoanPresenter(LoanContract.LoadnModel model, LoanContract.LoadView loadView) {
        super(model, loadView);
    }

    /**
     * Each call sends a fresh request, and because the Subscription is not kept, the request
     * cannot be cancelled from here.
     */
    public void getClassTyepItemList(int cid) {
        mModel.getClassTypeItemList(cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ClassTypeItem>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Unbounded demand, since without a request the Flowable would emit
                        // nothing.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(ClassTypeItem classTypeItem) {
                        // The list is handed over as returned, including when it is empty or null.
                        List<Product> products = classTypeItem.getProducts();
                        mRootView.showData(products);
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

/*
 * Pairs the home screen view with a model that emits a Home entity as a Flowable, which the view
 * receives typed through showData.
 */
package com.dratenix.fangxinjie.contract;

import com.dratenix.fangxinjie.base.IModel;
import com.dratenix.fangxinjie.base.IView;
import com.dratenix.fangxinjie.entity.Home;

import io.reactivex.Flowable;

/**
 * 首页的契约类
 */

public interface HomeContract {

    interface HomeView extends IView {
        void showData(Home object);
    }

    interface Model extends IModel {
        Flowable<Home> getHome();
    }
}

package com.dratenix.fangxinjie.contract;

import com.dratenix.fangxinjie.base.IModel;
import com.dratenix.fangxinjie.base.IView;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

public interface MineContract {
    interface MineView extends IView {
        void showData(ResponseBody responseBody);
    }

    interface HelpModel extends IModel {
        /**
         * The app name is passed on each call; the raw body goes to showData.
         */
        Flowable<ResponseBody> getHelpInfo(String appName);
    }
}

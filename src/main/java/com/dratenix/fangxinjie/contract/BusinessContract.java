/*
 * Pairs a view that receives untyped results with a model whose sendMsg submits seven string
 * fields and returns the raw response body as a Flowable.
 */
package com.dratenix.fangxinjie.contract;

import com.dratenix.fangxinjie.base.IModel;
import com.dratenix.fangxinjie.base.IView;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

public interface BusinessContract {
    interface BussinessView extends IView {
        void showData(Object object);
    }

    interface BussinessModel extends IModel {
        Flowable<ResponseBody> sendMsg(String userName, String product, String companyName, String userPhone, String weixin, String qqCode, String otherInfo);
    }
}

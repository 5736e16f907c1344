/*
 * Posts a contact message through the shared ApiServer and holds no state.
 */
package com.dratenix.fangxinjie.model;

import com.dratenix.fangxinjie.contract.BusinessContract;
import com.dratenix.fangxinjie.model.api.ApiClient;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

public class BusinessModel implements BusinessContract.BussinessModel {

    @Override
    public void onDestroy() {

    }

    /**
     * The seven arguments go out, in order, as the form fields uname, pname, cname, phone, weixin,
     * qq and brief, and the raw body comes back unparsed.
     */
    @Override
    public Flowable<ResponseBody> sendMsg(String userName, String product, String companyName,
                                          String userPhone, String weixin, String qqCode, String otherInfo) {
        return ApiClient.getInstance().getApiServer().addmsg(userName, product, companyName,
                userPhone, weixin, qqCode, otherInfo);
    }
}

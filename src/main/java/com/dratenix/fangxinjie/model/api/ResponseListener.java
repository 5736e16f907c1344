/*
 * Adapts a Retrofit Callback for BaseResponse bodies into four hooks: success, wrong business
 * code, error and cancel. Because onResponse and onFailure are final, subclasses override only the
 * hooks. Only onResponseSuccess is required, and the other hooks default to doing nothing.
 */
package com.dratenix.fangxinjie.model.api;

import com.dratenix.fangxinjie.entity.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * file des: 网络请求回调接口
 */
public abstract class ResponseListener<T> implements Callback<BaseResponse<T>>, NetCode {

    @Override
    public final void onResponse(Call<BaseResponse<T>> call, Response<BaseResponse<T>> response) {
        BaseResponse<T> baseResponse = response.body();
        // Retrofit gives a null body for non-2xx responses, so HTTP errors also land in
        // onResponseError.
        if (baseResponse == null) {
            onResponseError(call, new Throwable("网络错误->baseResponse为空"));
            return;
        }
        // For example, a body with code 1000 reaches onResponseSuccess, while code 100
        // (TOKEN_TIME_OUT) goes to onResponseCodeError.
        if (baseResponse.getCode() != RESPONSE_SUCCESS) {
            onResponseCodeError(call, baseResponse);
        } else {
            onResponseSuccess(call, baseResponse);
        }
    }

    @Override
    public final void onFailure(Call<BaseResponse<T>> call, Throwable t) {
        // Cancelled calls also arrive here, and isCanceled routes them to onResponseCancel instead
        // of onResponseError.
        if (call.isCanceled()) {
            onResponseCancel(call, t);
        } else {
            onResponseError(call, t);
        }
    }

    /**
     * 网络请求成功
     *
     * @param call     call
     * @param response 请求响应结果
     */
    public abstract void onResponseSuccess(Call<BaseResponse<T>> call, BaseResponse<T> response);

    /**
     * 网络请求响应状态码不是1000的时候调用
     *
     * @param call   call
     * @param result 请求响应结果
     */
    public void onResponseCodeError(Call<BaseResponse<T>> call, BaseResponse<T> result) {
    }

    /**
     * 网络错误 网络请求出错
     *
     * @param call      call
     * @param throwable 请求错误原因
     */
    public void onResponseError(Call<BaseResponse<T>> call, Throwable throwable) {
    }

    /**
     * 主动取消网络请求
     *
     * @param call      call
     * @param throwable 请求错误原因
     */
    public void onResponseCancel(Call<BaseResponse<T>> call, Throwable throwable) {
    }
}

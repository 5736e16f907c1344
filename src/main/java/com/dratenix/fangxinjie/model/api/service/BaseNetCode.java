package com.dratenix.fangxinjie.model.api.service;

/**
 * des:基础接口定义常用返回码
 */
public interface BaseNetCode {
    /**
     * 请求成功
     */
    int RESPONSE_SUCCESS = 1000;

}

/*
 * Generic reply envelope: an int status code, a message, and a payload whose type T is chosen per
 * call.
 */
package com.dratenix.fangxinjie.entity;

/**
 * 通用返回结构: code 为 1000 时成功, data 为具体数据
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    /**
     * Null when the reply carries no payload.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

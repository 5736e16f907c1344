/*
 * Callbacks a view receives for loading state and request failures.
 */
package com.dratenix.fangxinjie.base;

// 此接口定义http请求的各个状态
public interface IView {
    void showLoading();
    void hideLoading();
    void error(Throwable e);
}

package com.dratenix.fangxinjie.base;

/**
 * Lifecycle pair: onStart begins the presenter's work, onDestroy ends it.
 */
public interface IPresenter {

    void onStart();

    void onDestroy();
}
// Presenter 层的方法用于初始化Model并将自身传入构建以便实现双向通讯   还有就是
// http请求处理回调等操作，还有就是在子类可以将页面生命周期的方法暴露给具体实现类

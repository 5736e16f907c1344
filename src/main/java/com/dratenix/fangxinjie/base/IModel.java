/*
 * Lets a model release its resources when its owner goes away.
 */
package com.dratenix.fangxinjie.base;

public interface IModel {
    void onDestroy();
}


//此方法用于Model与外界通讯做一些资源清理操作    比如中断，取消http请求

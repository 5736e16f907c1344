/*
 * Supplies a dialog's layout, view setup and gravity, and is told when the dialog is dismissed.
 */
package com.dratenix.fangxinjie.utils;

import android.view.View;

/**
 * 弹窗：创建、消失
 */

public interface IDialogLifeCycle {
    void initUI(View root);

    //返回布局文件
    int getLayoutId();

    //dialog对于activity的位置：
    //android.view.Gravity
    int getGravity();

    void dismiss();
}

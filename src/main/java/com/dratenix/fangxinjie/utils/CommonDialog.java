/*
 * Shows a dialog whose content, position and dismiss handling come from an IDialogLifeCycle
 * callback passed to the constructor. onCreateDialog inflates the callback's layout and lets the
 * callback set up the views. It then applies a transparent background, the gravity and the cancel
 * rules. Dismissal is reported back through the callback.
 */
package com.dratenix.fangxinjie.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dratenix.fangxinjie.R;

//业务弹框,用于展示某些自定义的界面
@SuppressLint("ValidFragment")
public class CommonDialog extends DialogFragment {

    private IDialogLifeCycle lifeCallBack;
    private boolean isCanceled = false;
    private Dialog dialog = null;

    /**
     * Returns the field set in onCreateDialog, not the fragment's own dialog, so it stays null
     * until that method builds one and also on the fallback paths.
     */
    @Override
    public Dialog getDialog() {
        return dialog;
    }

    public CommonDialog() {
        super();
    }

    public CommonDialog(boolean isCanceled, IDialogLifeCycle lifeCallBack) {
        this.lifeCallBack = lifeCallBack;
        this.isCanceled = isCanceled;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (getActivity() == null) {
            return null;
        }
        // A layout id of 0 is treated the same as a missing callback.
        if (lifeCallBack == null || lifeCallBack.getLayoutId() == 0) {
            //系统重建时没有回调,无法还原内容:关掉这个空弹框
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        View rootView = getActivity().getLayoutInflater().inflate(lifeCallBack.getLayoutId(), null);
        lifeCallBack.initUI(rootView);
        dialog = new Dialog(getActivity());
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        if (window == null) {
            // This fallback dialog has none of the inflated content.
            return new Dialog(getActivity());
        }
        window.setBackgroundDrawableResource(R.color.common_transparent);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // A gravity of 0 means the callback gave none, so the dialog falls back to centered.
        if (lifeCallBack.getGravity() != 0) {
            wlp.gravity = lifeCallBack.getGravity();
        } else {
            wlp.gravity = Gravity.CENTER;
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (lifeCallBack != null) {
                    lifeCallBack.dismiss();
                }
            }
        });
        dialog.setCancelable(isCanceled); //可以用“返回键”取消
        dialog.setCanceledOnTouchOutside(isCanceled);//外部点击取消
        return dialog;
    }
}

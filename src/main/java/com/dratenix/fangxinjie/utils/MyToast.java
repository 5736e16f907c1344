/*
 * Shows short or long centered toasts with a custom layout, reusing one static Toast for all
 * calls. The first call inflates the layout and builds the toast. Later calls only swap the text
 * and duration on that same instance, so a new message replaces the current one instead of queuing
 * another toast.
 */
package com.dratenix.fangxinjie.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dratenix.fangxinjie.R;

public class MyToast {
    private static Toast mToast;

    private static Toast showCustomerToast(Context context, String name, int duration) {
        // Inflates with the application context, so the cached toast does not hold on to the
        // calling screen.
        View rootView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.my_customer_toast_layout, null);//自定义toast布局
        TextView chapterName = (TextView) rootView.findViewById(R.id.chapterName);
        chapterName.setText(name);//name动态展示字符串
        Toast toast = new Toast(context.getApplicationContext());
        toast.setDuration(duration);//Toast.LENGTH_SHORT(0)or Toast.LENGTH_LONG消失时间
        toast.setGravity(Gravity.CENTER, 0, 0);//展示位置居中
        toast.setView(rootView);
        return toast;
    }

    public static void showCustomerToastLong(Context context, String name) {//动态展示提示信息页面
        if (mToast == null) {
            mToast = showCustomerToast(context, name, Toast.LENGTH_LONG);
        } else {
            // This lookup works because mToast always comes from showCustomerToast, whose custom
            // view contains this text view.
            TextView chapterName = (TextView) mToast.getView().findViewById(R.id.chapterName);
            chapterName.setText(name);
            mToast.setDuration(Toast.LENGTH_LONG);
        }
        mToast.show();
    }

    public static void showCustomerToastShot(Context context, String name) {//动态展示提示信息页面
        if (mToast == null) {
            mToast = showCustomerToast(context, name, Toast.LENGTH_SHORT);
        } else {
            TextView chapterName = (TextView) mToast.getView().findViewById(R.id.chapterName);
            chapterName.setText(name);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}

/*
 * Starts app screens: toWebView opens WebViewActivity with the address under the "url" extra, and
 * toLogin opens NewRegistActivity with a "tag" extra of 1.
 */
package com.dratenix.fangxinjie.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dratenix.fangxinjie.ui.NewRegistActivity;
import com.dratenix.fangxinjie.ui.WebViewActivity;

public class ToIntent {
    public void toWebView(Context context,String url){
        // An empty address starts nothing, and the caller gets no signal.
        if (!url.equals("")) {
            Bundle extras = new Bundle();
            extras.putString("url", url);
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtras(extras);
            context.startActivity(intent);
        }
    }
    public void toLogin(Context context,String gotoback){
        Intent intent = new Intent();
        intent.setClass(context, NewRegistActivity.class);
        intent.putExtra("tag", 1);
        context.startActivity(intent);
    }
}

/*
 * Shows one tab's web page. The title and url set through the setters are applied in onCreateView,
 * with JavaScript on and links kept inside the WebView. Both values must be set before the view is
 * built to have any effect.
 */
package com.dratenix.fangxinjie.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dratenix.fangxinjie.R;
import com.dratenix.fangxinjie.base.BaseFragment;

/**
 * One server tab: its title above its page. setUrl and setTitle are called before the view is
 * built.
 */
public class WebFragment extends BaseFragment {
    /**
     * Read only in onCreateView, so changing it afterwards has no effect until the view is
     * rebuilt.
     */
    private String url;
    private String title;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_web, container, false);
        TextView titleView = (TextView) mainView.findViewById(R.id.web_fragment_title);
        WebView webView = (WebView) mainView.findViewById(R.id.web_fragment_webview);
        titleView.setText(title);
        webView.getSettings().setJavaScriptEnabled(true);
        // 链接在本页内打开, 不跳浏览器
        webView.setWebViewClient(new WebViewClient());
        // Runs every time the view is created, so the page reloads whenever the pager destroys and
        // rebuilds this page.
        webView.loadUrl(url);
        return mainView;
    }
}

/*
 * Opens a web page in a screen of its own. It reads title and url from the launching Intent and
 * builds a WebView in code with JavaScript enabled and navigation kept inside it. The WebView is
 * added to webContainer to fill it, and the back image finishes the activity.
 */
package com.dratenix.fangxinjie.ui;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dratenix.fangxinjie.R;
import com.dratenix.fangxinjie.base.BaseActivity;

/**
 * Shows extra "title" (some callers pass none) and loads extra "url" in a WebView added to
 * webContainer; web_back closes the screen.
 */
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.web_back)
    ImageView img_back;
    @BindView(R.id.webview_title)
    TextView titleView;
    @BindView(R.id.web_container)
    LinearLayout webContainer;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        // With no title extra this is null, which a TextView shows as empty text.
        titleView.setText(getIntent().getStringExtra("title"));
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Built from the activity context rather than declared in the layout, then attached to
        // webContainer.
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // 链接在本页内打开, 不跳浏览器
        webView.setWebViewClient(new WebViewClient());
        // MATCH_PARENT in both directions makes the page fill the container.
        webContainer.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Loads after addView, so the page renders into a view that is already attached.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}

/*
 * Binds three views from the web page screen's layout onto fields of WebViewActivity, and clears
 * them again in unbind.
 */
package com.dratenix.fangxinjie.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenix.fangxinjie.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or has another view type, so binding fails
    // at once rather than leaving a null field.
    target.img_back = Utils.findRequiredViewAsType(source, R.id.web_back, "field 'img_back'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.webview_title, "field 'titleView'", TextView.class);
    target.webContainer = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'webContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // The target is cleared before the fields are, so a second unbind call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.titleView = null;
    target.webContainer = null;
  }
}

/*
 * Binds BusinessActivity's views by id and wires its click handling. The constructor looks up each
 * required view under the given root and stores it in the activity's field. It attaches a
 * DebouncingOnClickListener to the back label, the title action and the send button, and each
 * listener calls target.sendMsg(View). unbind reverses this: it clears the activity's view fields
 * and removes the three listeners.
 */
package com.dratenix.fangxinjie.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenix.fangxinjie.R;

public class BusinessActivity_ViewBinding implements Unbinder {
  private BusinessActivity target;

  /**
   * view7f080255, view7f080290 and view7f080285 keep the clickable views so that unbind can detach
   * their listeners after the activity's fields are nulled.
   */
  private View view7f080255;

  private View view7f080290;

  private View view7f080285;

  /**
   * Uses the window's decor view as the root, so the layout must already be set when this runs.
   */
  @UiThread
  public BusinessActivity_ViewBinding(BusinessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessActivity_ViewBinding(final BusinessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the message names the field
    // and the method, so the failure says which binding broke.
    view = Utils.findRequiredView(source, R.id.back_home, "field 'backHome' and method 'sendMsg'");
    target.backHome = Utils.castView(view, R.id.back_home, "field 'backHome'", TextView.class);
    view7f080255 = view;
    // Debouncing drops rapid repeat clicks before they reach sendMsg.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMsg(p0);
      }
    });
    target.titleChooseTitle = Utils.findRequiredViewAsType(source, R.id.title_choose_title, "field 'titleChooseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_choose_choose, "field 'titleChooseChoose' and method 'sendMsg'");
    target.titleChooseChoose = Utils.castView(view, R.id.title_choose_choose, "field 'titleChooseChoose'", TextView.class);
    view7f080290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMsg(p0);
      }
    });
    target.textName = Utils.findRequiredViewAsType(source, R.id.name, "field 'textName'", EditText.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", EditText.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", EditText.class);
    target.phoneName = Utils.findRequiredViewAsType(source, R.id.phone_name, "field 'phoneName'", EditText.class);
    target.weixinName = Utils.findRequiredViewAsType(source, R.id.weixin_name, "field 'weixinName'", EditText.class);
    target.qqName = Utils.findRequiredViewAsType(source, R.id.qq_name, "field 'qqName'", EditText.class);
    target.liuyanName = Utils.findRequiredViewAsType(source, R.id.liuyan_name, "field 'liuyanName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_msg, "field 'sendMsg' and method 'sendMsg'");
    target.sendMsg = Utils.castView(view, R.id.send_msg, "field 'sendMsg'", Button.class);
    view7f080285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMsg(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backHome = null;
    target.titleChooseTitle = null;
    target.titleChooseChoose = null;
    target.textName = null;
    target.productName = null;
    target.companyName = null;
    target.phoneName = null;
    target.weixinName = null;
    target.qqName = null;
    target.liuyanName = null;
    target.sendMsg = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // the captured target.
    view7f080255.setOnClickListener(null);
    view7f080255 = null;
    view7f080290.setOnClickListener(null);
    view7f080290 = null;
    view7f080285.setOnClickListener(null);
    view7f080285 = null;
  }
}

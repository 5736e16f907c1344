/*
 * Binds the views of the password-reset screen into fields of a ForgetActivity and clears them
 * again, using ButterKnife's Unbinder contract. The constructor looks up each view by id in a root
 * view and assigns it to the matching field, and unbind() reverses that once. The binding holds
 * the target only between those two calls.
 */
package com.dratenix.fangxinjie.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenix.fangxinjie.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // With no root given, lookups run against the window's decor view, so the content view must
    // already be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is of another type, and the quoted
    // field name appears in that error message.
    target.img_back = Utils.findRequiredViewAsType(source, R.id.activity_forget_img_back, "field 'img_back'", ImageView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.forget_phone_et_phone, "field 'et_phone'", EditText.class);
    target.img_phone_delete = Utils.findRequiredViewAsType(source, R.id.forget_phone_img_delet, "field 'img_phone_delete'", ImageView.class);
    target.et_pass = Utils.findRequiredViewAsType(source, R.id.forget_pass_et_pass, "field 'et_pass'", EditText.class);
    target.img_pass_delete = Utils.findRequiredViewAsType(source, R.id.forget_pass_img_delet, "field 'img_pass_delete'", ImageView.class);
    target.img_pass_show = Utils.findRequiredViewAsType(source, R.id.forget_pass_img_show, "field 'img_pass_show'", CheckBox.class);
    target.et_yanzheng = Utils.findRequiredViewAsType(source, R.id.forget_tuxing_et_yanzhengma, "field 'et_yanzheng'", EditText.class);
    target.tv_yanzheng = Utils.findRequiredViewAsType(source, R.id.forget_tuxing_tv_yanzhengma, "field 'tv_yanzheng'", TextView.class);
    target.btn_change = Utils.findRequiredViewAsType(source, R.id.forget_button_change, "field 'btn_change'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetActivity target = this.target;
    // A second unbind() is rejected, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.et_phone = null;
    target.img_phone_delete = null;
    target.et_pass = null;
    target.img_pass_delete = null;
    target.img_pass_show = null;
    target.et_yanzheng = null;
    target.tv_yanzheng = null;
    target.btn_change = null;
  }
}

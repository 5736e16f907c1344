/*
 * Binds RegistActivity's views to its fields by resource id and clears them again. The
 * two-argument constructor finds each required view under source and casts it to the field's type,
 * which fails with an exception if a view is missing or of another type. The one-argument form
 * uses the activity's window decor view as source. unbind nulls the fields and can run only once.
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

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  private RegistActivity target;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Binding against the decor view searches the activity's whole window for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target, View source) {
    this.target = target;

    // Each quoted description is used only in the error message when that lookup fails.
    target.img_back = Utils.findRequiredViewAsType(source, R.id.activity_regist_img_back, "field 'img_back'", ImageView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.regist_phone_et_phone, "field 'et_phone'", EditText.class);
    target.img_phone_delete = Utils.findRequiredViewAsType(source, R.id.regist_phone_img_delet, "field 'img_phone_delete'", ImageView.class);
    target.et_pass = Utils.findRequiredViewAsType(source, R.id.regist_pass_et_pass, "field 'et_pass'", EditText.class);
    target.img_pass_delete = Utils.findRequiredViewAsType(source, R.id.regist_pass_img_delet, "field 'img_pass_delete'", ImageView.class);
    target.img_pass_show = Utils.findRequiredViewAsType(source, R.id.regist_pass_img_show, "field 'img_pass_show'", CheckBox.class);
    target.et_yanzheng = Utils.findRequiredViewAsType(source, R.id.regist_tuxing_et_yanzhengma, "field 'et_yanzheng'", EditText.class);
    target.tv_yanzheng = Utils.findRequiredViewAsType(source, R.id.regist_tuxing_tv_yanzhengma, "field 'tv_yanzheng'", TextView.class);
    target.et_yaoqing = Utils.findRequiredViewAsType(source, R.id.regist_yaoqingma_et_yaoqingma, "field 'et_yaoqing'", EditText.class);
    target.btn_regist = Utils.findRequiredViewAsType(source, R.id.regist_button_regist, "field 'btn_regist'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views; any later use of them
    // finds null.
    target.img_back = null;
    target.et_phone = null;
    target.img_phone_delete = null;
    target.et_pass = null;
    target.img_pass_delete = null;
    target.img_pass_show = null;
    target.et_yanzheng = null;
    target.tv_yanzheng = null;
    target.et_yaoqing = null;
    target.btn_regist = null;
  }
}

/*
 * Wires NewRegistActivity's @BindView fields to their views by id and clears them again. The
 * constructor looks up each view and checks its type, and unbind nulls every field so that the
 * views are no longer referenced.
 */
package com.dratenix.fangxinjie.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenix.fangxinjie.R;

public class NewRegistActivity_ViewBinding implements Unbinder {
  private NewRegistActivity target;

  @UiThread
  public NewRegistActivity_ViewBinding(NewRegistActivity target) {
    // Binding to the activity alone searches its decor view, which holds the whole content
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewRegistActivity_ViewBinding(NewRegistActivity target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the field, if the id is missing or the view has another
    // type, so a broken layout surfaces when the screen is bound.
    target.img_back = Utils.findRequiredViewAsType(source, R.id.activity_regist_img_back, "field 'img_back'", ImageView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.regist_phone_et_phone, "field 'et_phone'", EditText.class);
    target.img_phone_delete = Utils.findRequiredViewAsType(source, R.id.regist_phone_img_delet, "field 'img_phone_delete'", ImageView.class);
    target.et_yanzheng = Utils.findRequiredViewAsType(source, R.id.regist_tuxing_et_yanzhengma, "field 'et_yanzheng'", EditText.class);
    target.tv_yanzheng = Utils.findRequiredViewAsType(source, R.id.regist_tuxing_tv_yanzhengma, "field 'tv_yanzheng'", TextView.class);
    target.btn_regist = Utils.findRequiredViewAsType(source, R.id.regist_button_regist, "field 'btn_regist'", Button.class);
    target.edt_pic_code = Utils.findRequiredViewAsType(source, R.id.edt_pic_code, "field 'edt_pic_code'", EditText.class);
    target.iv_pic_code = Utils.findRequiredViewAsType(source, R.id.iv_pic_code, "field 'iv_pic_code'", ImageView.class);
    target.ll_pic_code = Utils.findRequiredViewAsType(source, R.id.ll_pic_code, "field 'll_pic_code'", LinearLayout.class);
    target.ivAgree = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewRegistActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.et_phone = null;
    target.img_phone_delete = null;
    target.et_yanzheng = null;
    target.tv_yanzheng = null;
    target.btn_regist = null;
    target.edt_pic_code = null;
    target.iv_pic_code = null;
    target.ll_pic_code = null;
    target.ivAgree = null;
    target.tvAgree = null;
  }
}

/*
 * Connects the login screen's views to a LoginActivity by view id: the back icon, the phone and
 * password fields with their clear icons, the password-visibility checkbox, the login button, and
 * the forget and register links. unbind() drops each of those references and the target, and it
 * may run only once.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the window's root, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Every view here is required: a missing id or a view of another class throws, and the message
    // names the field.
    target.activityLoginImgBack = Utils.findRequiredViewAsType(source, R.id.activity_login_img_back, "field 'activityLoginImgBack'", ImageView.class);
    target.loginPhoneEtPhone = Utils.findRequiredViewAsType(source, R.id.login_phone_et_phone, "field 'loginPhoneEtPhone'", EditText.class);
    target.loginPhoneImgDelet = Utils.findRequiredViewAsType(source, R.id.login_phone_img_delet, "field 'loginPhoneImgDelet'", ImageView.class);
    target.loginPassEtPass = Utils.findRequiredViewAsType(source, R.id.login_pass_et_pass, "field 'loginPassEtPass'", EditText.class);
    target.loginPassImgDelet = Utils.findRequiredViewAsType(source, R.id.login_pass_img_delet, "field 'loginPassImgDelet'", ImageView.class);
    // The show-password control is bound as a CheckBox, which matches the checked-change listener
    // the activity attaches.
    target.loginPassImgShow = Utils.findRequiredViewAsType(source, R.id.login_pass_img_show, "field 'loginPassImgShow'", CheckBox.class);
    target.loginButtonLogin = Utils.findRequiredViewAsType(source, R.id.login_button_login, "field 'loginButtonLogin'", Button.class);
    target.loginTvForget = Utils.findRequiredViewAsType(source, R.id.login_tv_forget, "field 'loginTvForget'", TextView.class);
    target.loginTvRegist = Utils.findRequiredViewAsType(source, R.id.login_tv_regist, "field 'loginTvRegist'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the view tree be released while the activity object itself remains.
    target.activityLoginImgBack = null;
    target.loginPhoneEtPhone = null;
    target.loginPhoneImgDelet = null;
    target.loginPassEtPass = null;
    target.loginPassImgDelet = null;
    target.loginPassImgShow = null;
    target.loginButtonLogin = null;
    target.loginTvForget = null;
    target.loginTvRegist = null;
  }
}

/*
 * Signs a user in by phone number and password, filling in the phone field from the stored
 * account. Text watchers keep the clear icons and the login button in step with whether each field
 * has text. Pressing login checks the password length and the phone format before asking
 * UserManagerPresenter to log in. On a successful response (code 0) the account is stored through
 * AccountManage, and the caller's "tag" extra then decides whether the screen just closes (1) or
 * first opens a web page from the "url" extra (2).
 */
package com.dratenix.fangxinjie.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dratenix.fangxinjie.R;
import com.dratenix.fangxinjie.base.BaseActivity;
import com.dratenix.fangxinjie.contract.UserManagerContract;
import com.dratenix.fangxinjie.entity.LoginResponse;
import com.dratenix.fangxinjie.entity.UserEntity;
import com.dratenix.fangxinjie.model.UserManagerModel;
import com.dratenix.fangxinjie.presenter.UserManagerPresenter;
import com.dratenix.fangxinjie.utils.AccountManage;
import com.dratenix.fangxinjie.utils.CheckTelPhone;
import com.dratenix.fangxinjie.utils.ToIntent;
import com.dratenix.fangxinjie.utils.ToastUtils;
import com.dratenix.fangxinjie.view.LoadDialog;
import com.umeng.analytics.MobclickAgent;

import java.net.SocketTimeoutException;

public class LoginActivity extends BaseActivity
    implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener, AccountManage.OnAccountListenner,UserManagerContract.UserManagerView {
  @BindView(R.id.activity_login_img_back) ImageView activityLoginImgBack;
  @BindView(R.id.login_phone_et_phone) EditText loginPhoneEtPhone;
  @BindView(R.id.login_phone_img_delet) ImageView loginPhoneImgDelet;
  @BindView(R.id.login_pass_et_pass) EditText loginPassEtPass;
  @BindView(R.id.login_pass_img_delet) ImageView loginPassImgDelet;
  @BindView(R.id.login_pass_img_show) CheckBox loginPassImgShow;
  @BindView(R.id.login_button_login) Button loginButtonLogin;
  @BindView(R.id.login_tv_forget) TextView loginTvForget;
  @BindView(R.id.login_tv_regist) TextView loginTvRegist;
  /**
   * Extras from the starting intent, kept so showData can read "url" after login.
   */
  private Bundle bundle;
  /**
   * Caller-supplied mode, read once in initView: 1 closes the screen after login, 2 opens a web
   * page and then closes, and any other value keeps the screen open.
   */
  private int tag;
  private int userid;
  LoadDialog loadDialog;
  UserManagerPresenter presenter;
  private static final int REFRESH=17;

  @Override protected int getLayoutView() {
    return R.layout.activity_login;
  }

  @Override protected void initView() {
    loadDialog=new LoadDialog(this);
    presenter=new UserManagerPresenter(new UserManagerModel(),this);
    // Registers this screen for account events, which arrive in onLogin.
    AccountManage.registAccountListenner(this);
    UserEntity userEntity = AccountManage.getUserEntitiy(this);
    loginPhoneEtPhone.setText(userEntity.getUserNumber());
    bundle = getIntent().getExtras();
    // getInt returns 0 when "tag" is absent, so in that case the screen stays open after a
    // successful login.
    tag = bundle.getInt("tag");
    loginTvForget.setOnClickListener(this);
    loginTvRegist.setOnClickListener(this);
    loginButtonLogin.setOnClickListener(this);
    activityLoginImgBack.setOnClickListener(this);
    loginPhoneImgDelet.setOnClickListener(this);
    loginPassImgDelet.setOnClickListener(this);
    loginPassImgShow.setOnCheckedChangeListener(this);
    loginPhoneEtPhone.addTextChangedListener(this);
    loginPassEtPass.addTextChangedListener(this);
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

    // Both fields are rechecked on every change, because one watcher serves both editors.
    final boolean phoneHasText = loginPhoneEtPhone.getText().length() > 0;
    final boolean passHasText = loginPassEtPass.getText().length() > 0;

    if (phoneHasText) {
      loginPhoneImgDelet.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE rather than GONE keeps the icon's space, so the field layout does not shift.
      loginPhoneImgDelet.setVisibility(View.INVISIBLE);
    }



    if (passHasText) {
      loginPassImgDelet.setVisibility(View.VISIBLE);
    } else {
      loginPassImgDelet.setVisibility(View.INVISIBLE);
    }



    // The button is enabled only when both fields are non-empty; format checks wait until it is
    // pressed.
    final boolean canLogin = phoneHasText & passHasText;

    if (canLogin) {
      loginButtonLogin.setEnabled(true);
    }else{
      loginButtonLogin.setEnabled(false);
    }

  }

  @Override public void afterTextChanged(Editable s) {

  }
  private boolean checkPhoneNumber() {
    boolean isVerificate = true;
    boolean valid = CheckTelPhone.isValidPhoneNumber(loginPhoneEtPhone.getText().toString().trim());
    if (!valid) {
      ToastUtils.say(this, "请输入正确的手机号");
      isVerificate = false;
    }
    return isVerificate;
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.activity_login_img_back:
        finish();
        break;

      case R.id.login_phone_img_delet:
        loginPhoneEtPhone.setText("");
        break;

      case R.id.login_pass_img_delet:
        loginPassEtPass.setText("");
        break;


      case R.id.login_button_login:

        // The password is checked first so that a bad length shows its own message;
        // checkPhoneNumber shows its message itself and returns false.
        if (!checkPass()) {
          ToastUtils.say(this,"密码长度必须是6-16位~");
          return;
        }
        if (checkPass() && checkPhoneNumber()) {
        doLogin();
        }


        break;

      case R.id.login_tv_forget:
        Intent forget = new Intent(this, ForgetActivity.class);
        startActivity(forget);
        break;

      case R.id.login_tv_regist:
        Intent regist = new Intent(this, RegistActivity.class);
        startActivity(regist);
        break;
    }
  }

  private void doLogin() {
    String phone=loginPhoneEtPhone.getText().toString().trim();
    String pass=loginPassEtPass.getText().toString().trim();
    // The loading dialog is closed again in showData or error.
    showLoading();
    presenter.login(phone,pass);
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Checked shows the password as plain text, and unchecked masks it again.
    if (isChecked) {
      loginPassEtPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    } else {
      loginPassEtPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

  }

  /**
   * Accepts 6 to 16 characters: a length of 5 fails the > 5 test, and 17 fails the < 17 test.
   */
  private boolean checkPass() {
    boolean isVerificate;
    isVerificate = loginPassEtPass.getText().length() < 17 && loginPassEtPass.getText().length() > 5;
    return isVerificate;
  }

  @Override public void onRefresh(UserEntity userEntity) {

  }

  @Override public void onLogin(UserEntity userEntity) {
    // The user is handed to the Handler, which was created on the main thread along with the
    // activity, so the phone field is set there whatever thread the callback came from.
    Message msg=new Message();
    msg.what=REFRESH;
    msg.obj=userEntity;
    handler.sendMessage(msg);

  }

  @Override public void onExit() {

  }

  private Handler handler=new Handler(){
    @Override public void handleMessage(Message msg) {
      switch (msg.what){
        case REFRESH:
         UserEntity entity= (UserEntity) msg.obj;
         loginPhoneEtPhone.setText(entity.getUserNumber());
          break;


      }
    }
  };

  @Override public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("登录");
    MobclickAgent.onResume(this);
  }

  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("登录");
    MobclickAgent.onPause(this);
  }

  @Override public void showLoading() {
    loadDialog.show();
  }

  @Override public void hideLoading() {
    loadDialog.dismiss();
  }

  @Override public void showCode(Object obj) {

  }

  @Override public void showData(Object obj) {
    hideLoading();
    LoginResponse response= (LoginResponse) obj;
    // A code of 0 means success; any other code only shows the server's message and leaves the
    // form as it is.
    if(response.getCode()==0){
      ToastUtils.sayToast(this,response.getMsg());
      UserEntity entity=new UserEntity();
      userid=response.getData().getId();
      // The numeric id is stored as a string in the saved entity.
      entity.setUserId(userid+"");
      entity.setUserNumber(response.getData().getPhone());
      entity.setUserPasswd(response.getData().getPass());
      AccountManage.saveLoginMember(this,entity);
      if (tag==1){
        finish();
      }else if(tag==2){
        String url = bundle.getString("url");
        ToIntent toIntent=new ToIntent();
        toIntent.toWebView(this,url);
        finish();
      }

    }else{
      ToastUtils.sayToast(this,response.getMsg());
    }

  }

  @Override public void showPhoneState(LoginResponse response) {

  }

  @Override public void error(Throwable throwable) {
    hideLoading();
    // Timeouts get the network message, and every other failure shows a general login-failure
    // toast.
    if (throwable instanceof SocketTimeoutException) {
      ToastUtils.say(this, "网络连接异常,请稍后重试");
    }else{
      ToastUtils.sayToast(this,"登录失败");
    }

  }

  @Override public void showPhoneStateError(String msg) {

  }
}

/*
 * Resets a password in two stages: an SMS code check through SMSSDK, then a server reset through
 * UserManagerPresenter. Requesting a code starts a 60-second countdown on the code label.
 * Submitting sends the phone and code to SMSSDK, whose registered EventHandler calls forgetPass on
 * success. forgetPass shows loading and asks the presenter to reset; showData then saves the phone
 * and new password through AccountManage and closes the screen. handler drives the countdown
 * label, handler2 starts the countdown thread and shows loading, and the text watcher keeps the
 * change button enabled only while the form is complete.
 */
package com.dratenix.fangxinjie.ui;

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

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.dratenix.fangxinjie.R;
import com.dratenix.fangxinjie.base.BaseActivity;
import com.dratenix.fangxinjie.contract.UserManagerContract;
import com.dratenix.fangxinjie.entity.LoginResponse;
import com.dratenix.fangxinjie.entity.UserEntity;
import com.dratenix.fangxinjie.model.UserManagerModel;
import com.dratenix.fangxinjie.presenter.UserManagerPresenter;
import com.dratenix.fangxinjie.utils.AccountManage;
import com.dratenix.fangxinjie.utils.CheckTelPhone;
import com.dratenix.fangxinjie.utils.ToastUtils;
import com.dratenix.fangxinjie.view.LoadDialog;
import com.umeng.analytics.MobclickAgent;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetActivity extends BaseActivity implements TextWatcher, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, UserManagerContract.UserManagerView {

    LoadDialog loadDialog;
    UserManagerPresenter presenter;

    @BindView(R.id.activity_forget_img_back)
    ImageView img_back;
    @BindView(R.id.forget_phone_et_phone)
    EditText et_phone;
    @BindView(R.id.forget_phone_img_delet)
    ImageView img_phone_delete;
    @BindView(R.id.forget_pass_et_pass)
    EditText et_pass;
    @BindView(R.id.forget_pass_img_delet)
    ImageView img_pass_delete;
    @BindView(R.id.forget_pass_img_show)
    CheckBox img_pass_show;
    @BindView(R.id.forget_tuxing_et_yanzhengma)
    EditText et_yanzheng;
    @BindView(R.id.forget_tuxing_tv_yanzhengma)
    TextView tv_yanzheng;
    @BindView(R.id.forget_button_change)
    Button btn_change;
    EventHandler eh;
    /**
     * num is the countdown start; the counting thread copies it and never writes it.
     */
    private int num = 60;
    private String session = null;

    /**
     * Runs on the thread that created the activity, so messages posted from the counting thread
     * can safely touch the label. msg.what carries the seconds left: any non-zero value keeps the
     * label disabled and shows the count, and 0 re-enables it and restores the request text.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (0 != msg.what) {
                tv_yanzheng.setEnabled(false);
                tv_yanzheng.setText(msg.what + "后再次获取");
            } else {
                tv_yanzheng.setEnabled(true);
                tv_yanzheng.setText("获取验证码");
                num = 60;
            }
        }
    };

    /**
     * Message 1 starts a countdown and message 2 shows the loading dialog, so callers such as the
     * SMSSDK event handler can trigger UI work by posting here.
     */
    private Handler handler2 = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //倒计时已在进行(按钮已禁用)时不再另起一个
                    if (!tv_yanzheng.isEnabled()) {
                        break;
                    }
                    // Disabling the label before the thread starts is what makes the guard above
                    // reject the second message 1, which arrives when SMSSDK reports that the code
                    // was sent.
                    tv_yanzheng.setEnabled(false);
                    // Worked example: count starts at 60, and after each one-second sleep the
                    // thread posts 59, 58, and so on down to 0. The label therefore counts down
                    // for 60 seconds, and the final 0 re-enables it.
                    new Thread() {
                        public void run() {
                            int count = num;//计数只在本线程里改,经 msg.what 交给 handler
                            while (0 != count) {
                                try {
                                    Thread.sleep(1000);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                count--;
                                handler.sendEmptyMessage(count);
                            }
                        }
                    }.start();
                    break;
                case 2:
                    showLoading();
                default:
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        loadDialog = new LoadDialog(this);
        presenter = new UserManagerPresenter(new UserManagerModel(),this);

        tv_yanzheng.setText("获取验证码");
        et_phone.addTextChangedListener(this);
        et_pass.addTextChangedListener(this);
        et_yanzheng.addTextChangedListener(this);

        img_back.setOnClickListener(this);
        tv_yanzheng.setOnClickListener(this);
        btn_change.setOnClickListener(this);
        img_phone_delete.setOnClickListener(this);
        img_pass_delete.setOnClickListener(this);

        img_pass_show.setOnCheckedChangeListener(this);
        initSSMS();
    }

    /**
     * Recomputed on every keystroke in any of the three fields. The change button is enabled only
     * when phone, password and code are all non-empty and the password length is 6 to 16. For
     * example, a 5-character password keeps it disabled, 16 characters enable it, and 17 disable
     * it again.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean isPhone, isPass, isYanzhengma, isPassLength;
        isPhone = et_phone.getText().length() > 0 ? true : false;
        isPass = et_pass.getText().length() > 0 ? true : false;
        isYanzhengma = et_yanzheng.getText().length() > 0 ? true : false;
        isPassLength = et_pass.getText().length() < 17 && et_pass.getText().length() > 5 ? true : false;
        if (isPhone) {
            img_phone_delete.setVisibility(View.VISIBLE);
        } else {
            img_phone_delete.setVisibility(View.INVISIBLE);
        }
        if (isPass) {
            img_pass_delete.setVisibility(View.VISIBLE);
        } else {
            img_pass_delete.setVisibility(View.INVISIBLE);
        }
        if (isPhone && isPass && isYanzhengma && isPassLength) {
            btn_change.setEnabled(true);
        } else {
            btn_change.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_forget_img_back:
                finish();
                break;
            case R.id.forget_tuxing_tv_yanzhengma:
                if (checkPhoneNumber()) {
                    getDuanxinCode();
                }
                break;
            case R.id.forget_button_change:
                // The length rule is checked first so that its toast is shown; checkPhoneNumber
                // then shows its own toast for an invalid number. Reaching doChange only sends the
                // code to SMSSDK, and the reset itself waits for the success event.
                if (!checkPass()) {
                    ToastUtils.say(ForgetActivity.this, "密码长度必须是6-16位~");
                    return;
                }
                if (checkPass()&&checkPhoneNumber()) {
                    doChange();
                }
                break;
            case R.id.forget_phone_img_delet:
                et_phone.setText("");
                break;
            case R.id.forget_pass_img_delet:
                et_pass.setText("");
                break;
        }
    }

    /**
     * The countdown starts at once, before SMSSDK confirms the request.
     */
    public void getDuanxinCode() {
        handler2.sendEmptyMessage(1);
        SMSSDK.getVerificationCode("86", et_phone.getText().toString().trim());
    }


    private void doChange() {
        SMSSDK.submitVerificationCode("86", et_phone.getText().toString().trim(), et_yanzheng.getText().toString().trim());
    }

    private boolean checkPhoneNumber() {
        if (!CheckTelPhone.isValidPhoneNumber(et_phone.getText().toString().trim())) {
            ToastUtils.say(ForgetActivity.this, "请输入正确的手机号");
            return false;
        } else {
            return true;
        }
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            et_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            et_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * Uses the same 6-to-16 length bound as onTextChanged, counted on the untrimmed text.
     */
    private boolean checkPass() {
        boolean isTruePass = et_pass.getText().length() < 17 && et_pass.getText().length() > 5 ? true : false;
        if (isTruePass) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end are paired under the same name in onResume and onPause.
        MobclickAgent.onPageStart("重置密码");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("重置密码");
        MobclickAgent.onPause(this);
    }

    private void initSSMS() {
        // afterEvent receives both the code-request and the code-check results. A successful check
        // starts the reset, and a successful request posts message 1, which the running countdown
        // ignores.
        eh = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                if (result == SMSSDK.RESULT_COMPLETE) {
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        //验证码验证成功
                        forgetPass();
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        handler2.sendEmptyMessage(1);
                    }
                } else {
                    // On failure, data is treated as a Throwable whose message is JSON with a
                    // status field. Statuses 467 and 468 get their own toasts, and any other
                    // status gets the general failure toast. A message that is not JSON lands in
                    // the catch with the same general toast.
                    try {
                        Throwable throwable = (Throwable) data;
                        String message = throwable.getMessage();
                        JSONObject jsonObject = new JSONObject(message);
                        int status = jsonObject.getInt("status");
                        switch (status) {
                            case 467:
                                ToastUtils.say(ForgetActivity.this, "验证码校验过于频繁,请稍后重试");
                                break;
                            case 468:
                                ToastUtils.say(ForgetActivity.this, "验证码错误");
                                break;
                            default:
                                ToastUtils.say(ForgetActivity.this, "验证码校验失败");
                                break;
                        }
                        throwable.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.say(ForgetActivity.this, "验证码校验失败");
                    }
                }
            }
        };
        SMSSDK.registerEventHandler(eh);
    }

    /**
     * Posts message 2 rather than calling showLoading directly, so the dialog is shown on
     * handler2's thread even when this runs inside the SMSSDK callback.
     */
    private void forgetPass() {
        String phone = et_phone.getText().toString().trim();
        String password = et_pass.getText().toString().trim();
        handler2.sendEmptyMessage(2);
        presenter.resetPass(phone,password);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the handler registered in initSSMS so that SMSSDK events stop reaching this
        // activity.
        SMSSDK.unregisterEventHandler(eh);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_forget;
    }

    @Override
    public void showLoading() {
        loadDialog.show();
    }

    @Override
    public void hideLoading() {
        loadDialog.dismiss();
    }

    @Override
    public void showPhoneState(LoginResponse noRegister) {

    }

    @Override
    public void showCode(Object data) {

    }

    /**
     * Hides the dialog shown by forgetPass; a SocketTimeoutException gets the network message, and
     * anything else gets the reset-failed toast.
     */
    @Override
    public void error(Throwable throwable) {
        hideLoading();
        if (throwable instanceof SocketTimeoutException) {
            ToastUtils.say(this, "网络连接异常,请稍后重试");
        } else {
            ToastUtils.say(this, "密码重置失败");
        }
    }

    /**
     * A "0" code saves the phone and the new password through AccountManage, then closes the
     * screen; any other code shows the server's msg. A JSONException is only logged, with the
     * dialog already hidden.
     */
    @Override
    public void showData(Object data) {
        hideLoading();
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            String code = jsonObject.getString("code");
            String msg = jsonObject.getString("msg");
            if (code.equals("0")) {
                UserEntity userEntity = new UserEntity();
                String userNumber = et_phone.getText().toString().trim();
                String userPasswd = et_pass.getText().toString().trim();
                userEntity.setUserNumber(userNumber);
                userEntity.setUserPasswd(userPasswd);
                AccountManage.saveUserEntity(this, userEntity);
                finish();
            } else {
                ToastUtils.say(this, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPhoneStateError(String errorMsg) {

    }

}

/*
 * Registration screen: the user enters a phone number and a picture code (reloaded by tapping it)
 * to request an SMS code, then submits that SMS code to register. Requests go through
 * UserManagerPresenter, which calls back into showCode, showData, showPhoneState or error. A
 * successful code request starts a 60-second countdown: a background thread posts the remaining
 * seconds to a handler, which relabels and recolours the resend button. A successful registration
 * saves the returned account and then either opens MainActivity or just closes, depending on the
 * "origin" extra. Registering also requires the agreement checkbox, whose label holds links to the
 * register and privacy documents.
 */
package com.dratenix.fangxinjie.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.bumptech.glide.Glide;
import com.dratenix.fangxinjie.AppContext;
import com.dratenix.fangxinjie.R;
import com.dratenix.fangxinjie.base.BaseActivity;
import com.dratenix.fangxinjie.contract.UserManagerContract;
import com.dratenix.fangxinjie.entity.LoginResponse;
import com.dratenix.fangxinjie.entity.UserEntity;
import com.dratenix.fangxinjie.model.UserManagerModel;
import com.dratenix.fangxinjie.model.api.Api;
import com.dratenix.fangxinjie.model.api.NetCode;
import com.dratenix.fangxinjie.presenter.UserManagerPresenter;
import com.dratenix.fangxinjie.utils.AccountManage;
import com.dratenix.fangxinjie.utils.AppMetaUtils;
import com.dratenix.fangxinjie.utils.CheckTelPhone;
import com.dratenix.fangxinjie.utils.DeviceUtils;
import com.dratenix.fangxinjie.utils.ToastUtils;
import com.dratenix.fangxinjie.view.LoadDialog;
import com.umeng.analytics.MobclickAgent;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册界面.
 */
public class NewRegistActivity extends BaseActivity implements TextWatcher, View.OnClickListener, UserManagerContract.UserManagerView {
    @BindView(R.id.activity_regist_img_back)
    ImageView img_back;
    @BindView(R.id.regist_phone_et_phone)
    EditText et_phone;
    @BindView(R.id.regist_phone_img_delet)
    ImageView img_phone_delete;
    @BindView(R.id.regist_tuxing_et_yanzhengma)
    EditText et_yanzheng;
    @BindView(R.id.regist_tuxing_tv_yanzhengma)
    TextView tv_yanzheng;
    @BindView(R.id.regist_button_regist)
    Button btn_regist;
    @BindView(R.id.edt_pic_code)
    EditText edt_pic_code;
    @BindView(R.id.iv_pic_code)
    ImageView iv_pic_code;
    @BindView(R.id.ll_pic_code)
    LinearLayout ll_pic_code;
    @BindView(R.id.iv_agree)
    ImageView ivAgree;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    EventHandler eh;
    LoadDialog loadDialog;
    UserManagerPresenter presenter;
    private int userid;
    /**
     * Starting value for the countdown thread, which reads it once into a local counter; the
     * handler sets it back to 60 when the count reaches zero.
     */
    private int num = 60;//倒计时的初始值
    /**
     * Read from the "origin" intent extra, default 0. With 0, success opens MainActivity; with 1,
     * back is blocked and success only closes this screen.
     */
    private int origin = 0;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 0) {
                tv_yanzheng.setEnabled(false);
                tv_yanzheng.setText(msg.what + "s后再次获取");
                setYanZhengMaStatus(false);
            } else {
                tv_yanzheng.setEnabled(true);
                tv_yanzheng.setText("获取验证码");
                setYanZhengMaStatus(true);
                num = 60;
            }
        }
    };
    @SuppressLint("HandlerLeak")
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //倒计时已在进行(按钮已禁用)时不再另起一个
                    if (!tv_yanzheng.isEnabled()) {
                        break;
                    }
                    tv_yanzheng.setEnabled(false);
                    // Sleeping must not block the main thread, so the one-second ticks run here.
                    // For num = 60 the thread posts 59, 58, … 0, one per second, and the final 0
                    // re-enables the button.
                    new Thread() {
                        @Override
                        public void run() {
                            int count = num;//计数只在本线程里改,经 msg.what 交给 handler
                            while (count != 0) {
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
                    break;
            }
        }
    };
    String one = " 用户注册使用协议";
    String two = "  用户隐私保护政策";
    /**
     * Toggled by the checkbox icon and by the leading span of the agreement text; register is
     * refused while false.
     */
    private boolean isAgree = false;
    /**
     * Set to false by the phone-state callbacks; when true, both the register and the code buttons
     * go straight to toMain.
     */
    private boolean isRegister = false;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_regist_new;
    }


    @Override
    protected void initView() {
        loadDialog = new LoadDialog(this);
        // The presenter reports back through this activity's UserManagerView methods, so it must
        // exist before any listener can fire.
        presenter = new UserManagerPresenter(new UserManagerModel(), this);
        tv_yanzheng.setText("获取验证码");
        setYanZhengMaStatus(true);
        Intent intent = getIntent();
        if (intent != null) {
            origin = intent.getIntExtra("origin", 0);
        }
        // One watcher serves both fields, so onTextChanged runs on edits to either of them.
        et_phone.addTextChangedListener(this);
        et_yanzheng.addTextChangedListener(this);
        img_back.setOnClickListener(this);
        tv_yanzheng.setOnClickListener(this);
        btn_regist.setOnClickListener(this);
        img_phone_delete.setOnClickListener(this);
        ivAgree.setOnClickListener(this);
        // The millisecond timestamp makes each picture-code URL different, so Glide fetches a
        // fresh image instead of serving its cached one; tapping the row repeats this.
        Glide.with(this).load(Api.BASE_URL + "code" + "?time=" + System.currentTimeMillis()).into(iv_pic_code);
        ll_pic_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(NewRegistActivity.this).load(Api.BASE_URL + "code" + "?time=" + System.currentTimeMillis()).into(iv_pic_code);
            }
        });
        // The titles must be replaced before getSpan runs, because the span offsets come from the
        // lengths of these strings.
        one = " " + AccountManage.getProtocolRegisterTitle(this);
        two = "  " + AccountManage.getProtocolPrivacyTitle(this);
        Log.d("info" + one, AccountManage.getProtocolRegister(NewRegistActivity.this));
        Log.d("info" + two, AccountManage.getProtocolPrivacy(NewRegistActivity.this));
        tvAgree.setText(getSpan());
        // A transparent highlight stops a tapped link from staying shaded.
        tvAgree.setHighlightColor(0);
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds "我已阅读并同意" + one + two with three clickable spans: the 7-character lead toggles the
     * checkbox, one opens the register document and two opens the privacy document in
     * WebViewActivity.
     */
    private SpannableString getSpan() {
        View.OnClickListener registerClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewRegistActivity.this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", AccountManage.getProtocolRegister(NewRegistActivity.this));
                bundle.putString("title", AccountManage.getProtocolRegisterTitle(NewRegistActivity.this));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        };
        View.OnClickListener privacyClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewRegistActivity.this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", AccountManage.getProtocolPrivacy(NewRegistActivity.this));
                bundle.putString("title", AccountManage.getProtocolPrivacyTitle(NewRegistActivity.this));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        };
        View.OnClickListener startClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickIvAgree();
            }
        };
        SpannableString string = new SpannableString("我已阅读并同意" + one + two);
        // Both spans start right after the 7-character lead. With one.length() = 9 and
        // two.length() = 10, the spans are 0–7, 7–16 and 16–26.
        int indexR = 7 + one.length();
        int indexP = 7 + one.length();
        int end = 7 + one.length() + two.length();
        string.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //去掉下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                startClick.onClick(view);
            }
        }, 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The ARGB value draws the lead text in mostly opaque black; the link spans below are
        // blue.
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#E0000000")), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //去掉下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                registerClick.onClick(view);
            }
        }, 7, indexR, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#007aff")), 7, indexR, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //去掉下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                privacyClick.onClick(view);
            }
        }, indexP, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#007aff")), indexP, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    /**
     * Only changes the text colour: blue for clickable, grey during the countdown. Enabling the
     * view is done by the caller.
     */
    private void setYanZhengMaStatus(boolean isEnabled) {
        if (isEnabled) {
            tv_yanzheng.setTextColor(Color.parseColor("#407df8"));
        } else {
            tv_yanzheng.setTextColor(Color.parseColor("#9399a5"));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        //动态判断输入是否正确来显示注册按钮能否点击
        String phoneString = et_phone.getText().toString().trim();
        // The delete icon uses INVISIBLE rather than GONE, so it keeps its space in the layout.
        boolean phoneNumber = phoneString.length() > 0;
        if (phoneNumber) {
            img_phone_delete.setVisibility(View.VISIBLE);
        } else {
            img_phone_delete.setVisibility(View.INVISIBLE);
        }
        registerCanClick();
        // Runs whenever the trimmed phone is 11 characters, including on edits to the code field
        // while the phone is complete, so the phone-state query can be sent several times.
        if (phoneString.length() == 11) {
            getPhoneState(phoneString);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void registerCanClick() {
        // Uses the raw length of the phone field, whereas onTextChanged uses the trimmed text. The
        // button only checks these lengths; format is checked on click.
        boolean phone = (et_phone.length() == 11);
        boolean passwd_length = (et_yanzheng.getText().length() > 0);
        if (phone && passwd_length) {
            btn_regist.setEnabled(true);
        } else {
            btn_regist.setEnabled(false);
        }
    }

    /**
     * Shared by the register and send-code buttons. It fails, with a toast, on an invalid phone
     * number or an empty picture code.
     */
    private boolean checkPhoneNumber() {
        boolean telPhone = CheckTelPhone.isValidPhoneNumber(et_phone.getText().toString().trim());
        if (!telPhone) {
            ToastUtils.say(this, "请输入正确的手机号");
            return false;
        }
        String s = edt_pic_code.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            ToastUtils.sayToast(this, "请输入图形验证码");
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_regist_img_back:
                finish();
                break;
            case R.id.iv_agree:
                clickIvAgree();
                break;
            case R.id.regist_button_regist:
                // Order of checks: phone and picture code first, then agreement, then the
                // isRegister branch.
                if (checkPhoneNumber()) {
                    if (isAgree) {
                        if (isRegister){
                            toMain();
                        }else {
                            registerUser();
                        }
                    } else {
                        ToastUtils.sayToast(this, "请勾选协议");
                    }
                }
                break;
            case R.id.regist_phone_img_delet:
                et_phone.setText("");
                break;
            case R.id.regist_tuxing_tv_yanzhengma:
                if (checkPhoneNumber()) {
                    if (isRegister){
                        toMain();
                    }else {
                        getDuanxinCode();
                    }
                }
                break;
        }
    }

    /**
     * Flips isAgree and swaps the checkbox drawable to match. It is reached from both the icon and
     * the text span.
     */
    private void clickIvAgree() {
        isAgree = !isAgree;
        if (isAgree) {
            ivAgree.setImageDrawable(ContextCompat.getDrawable(NewRegistActivity.this, R.drawable.privacy_register_select));
        } else {
            ivAgree.setImageDrawable(ContextCompat.getDrawable(NewRegistActivity.this, R.drawable.privacy_register_normal));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("注册");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("注册");
        MobclickAgent.onPause(this);
    }

    public void getDuanxinCode() {
        String phoneNumber = et_phone.getText().toString().trim();
        String picCode = edt_pic_code.getText().toString().trim();
        // The result arrives in showCode, which decides whether to start the countdown.
        presenter.sendMessageCode(phoneNumber, Api.appName_value, picCode);
    }

    private void registerUser() {
        final String phone = et_phone.getText().toString().trim();
        // The loading dialog is shown through handler2 before the code field is checked.
        handler2.sendEmptyMessage(2);
        String androidId = DeviceUtils.getUniqueId(this);
        String code = et_yanzheng.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.sayToast(this, "请输入验证码");
        } else {
            // Sends the device id, the UMENG_CHANNEL meta-data value and a fixed "1". The result
            // arrives in showData or error.
            presenter.registerUser(phone, code, androidId, AppMetaUtils.getAppMetaData(this, "UMENG_CHANNEL"), "1", Api.appName_value);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SMSSDK.unregisterEventHandler(eh);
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
    public void error(Throwable errorMessage) {
        hideLoading();
        // A socket timeout gets a network message; every other failure gets a generic
        // registration-failed toast.
        if (errorMessage instanceof SocketTimeoutException) {
            ToastUtils.say(this, "网络连接异常,请稍后重试");
        } else {
            ToastUtils.say(this, "注册失败");
        }
    }

    @Override
    public void showData(Object data) {
        hideLoading();
        // Assumes the presenter passes a LoginResponse here.
        LoginResponse register = (LoginResponse) data;
        if (NetCode.RESPONSE_SUCCESS == register.getCode()) {
            ToastUtils.sayToast(this, register.getMsg());
            UserEntity userEntity = new UserEntity();
            userid = register.getData().getId();
            userEntity.setUserId(userid + "");
            userEntity.setUserNumber(register.getData().getPhone());
            userEntity.setUserPasswd(register.getData().getPass());
            // Stores id, phone and password as the logged-in member before leaving, so the next
            // screen sees the account.
            AccountManage.saveLoginMember(this, userEntity);
            toMain();
        } else {
            ToastUtils.sayToast(this, register.getMsg());
        }
    }

    private void toMain() {
        // Copies this screen's origin into the shared AppContext field; any non-zero origin is
        // then stored as 1.
        AppContext.origin = origin;
        if (AppContext.origin == 0) {
            startActivity(new Intent(NewRegistActivity.this, MainActivity.class));
            finish();
        } else {
            AppContext.origin = 1;
            finish();
        }
    }

    @Override
    public void showCode(Object data) {
        // The send-code reply is raw JSON text. "1000" starts the countdown, "1002" means a wrong
        // picture code, and any other code shows the server's msg. A malformed reply is only
        // logged.
        String response = (String) data;
        JSONObject josnData;
        try {
            josnData = new JSONObject(response);
            String codeString = josnData.getString("code");
            if ("1000".equals(codeString)) {
                handler2.sendEmptyMessage(1);
                ToastUtils.sayToast(this, "发送验证码成功");
            } else if ("1002".equals(codeString)) {
                ToastUtils.sayToast(this, "图形验证码错误");
            } else {
                ToastUtils.sayToast(this, josnData.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getPhoneState(String phoneString) {
        // The null check covers text-change callbacks that could arrive before initView has
        // created the presenter.
        if (presenter != null) {
            presenter.getPhoneState(phoneString, Api.appName_value);
        }
    }

    @Override
    public void showPhoneState(LoginResponse userLoginResponse) {
        //已注册的手机号也要凭短信验证码(phoneRegister)登录,验证通过后才保存账号
        isRegister = false;
    }

    @Override
    public void showPhoneStateError(String error) {
        isRegister = false;
    }

    @Override
    public void onBackPressed() {
        // With origin 1 the user cannot back out and is told to log in instead.
        if (origin == 1) {
            ToastUtils.say(this, "请登录");
        } else {
            super.onBackPressed();
        }
    }
}

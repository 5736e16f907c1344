/*
 * Registration screen that verifies a phone number by SMS code before it creates the account. One
 * set of listeners keeps the delete icons and the register button in step with the phone, password
 * and code fields. Tapping the code text asks SMSSDK to send a code and starts a countdown, and
 * tapping register submits the typed code to SMSSDK. Only when SMSSDK reports a completed code
 * submission does the activity send phone, password, device id and channel to the presenter, which
 * answers through showData or error. The SMSSDK event handler is registered in initView and
 * removed in onDestroy.
 */
package com.dratenix.fangxinjie.ui;

import android.annotation.SuppressLint;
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
import com.dratenix.fangxinjie.model.UserManagerModel;
import com.dratenix.fangxinjie.presenter.UserManagerPresenter;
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
 * The activity is its own text watcher, click listener, checkbox listener and presenter view, so
 * each callback below is wired to this instance in initView.
 */
public class RegistActivity extends BaseActivity implements TextWatcher,View.OnClickListener,CompoundButton.OnCheckedChangeListener , UserManagerContract.UserManagerView {

    @BindView(R.id.activity_regist_img_back)
    ImageView img_back;

    @BindView(R.id.regist_phone_et_phone)
    EditText et_phone;

    @BindView(R.id.regist_phone_img_delet)
    ImageView img_phone_delete;

    @BindView(R.id.regist_pass_et_pass)
    EditText et_pass;

    @BindView(R.id.regist_pass_img_delet)
    ImageView img_pass_delete;

    @BindView(R.id.regist_pass_img_show)
    CheckBox img_pass_show;

    @BindView(R.id.regist_tuxing_et_yanzhengma)
    EditText et_yanzheng;

    @BindView(R.id.regist_tuxing_tv_yanzhengma)
    TextView tv_yanzheng;

    @BindView(R.id.regist_yaoqingma_et_yaoqingma)
    EditText et_yaoqing;

    @BindView(R.id.regist_button_regist)
    Button btn_regist;

    /**
     * Registered with SMSSDK in initSSMS and unregistered in onDestroy; both calls must use this
     * same instance.
     */
    EventHandler eh;

    /**
     * Created in initView, shown through handler2 message 2 and dismissed by hideLoading on either
     * presenter result.
     */
    LoadDialog loadDialog;
    UserManagerPresenter presenter;

    /**
     * Countdown for the code button, in seconds. The counting thread counts down from it on its
     * own copy and hands each value to the UI handler in msg.what.
     */
    private int num = 60;//发验证码的间隔时间 s

    @Override
    protected int getLayoutView() {
        return R.layout.activity_regist;
    }

    @Override
    protected void initView() {
        loadDialog = new LoadDialog(this);
        // The presenter gets this activity as its view, so registration results come back through
        // showData and error.
        presenter = new UserManagerPresenter(new UserManagerModel(),this);

        tv_yanzheng.setText("获取验证码");

        // One watcher serves all three fields; onTextChanged re-reads every field, so it does not
        // matter which one fired.
        et_phone.addTextChangedListener(this);
        et_pass.addTextChangedListener(this);
        et_yanzheng.addTextChangedListener(this);

        img_back.setOnClickListener(this);
        tv_yanzheng.setOnClickListener(this);
        btn_regist.setOnClickListener(this);
        img_phone_delete.setOnClickListener(this);
        img_pass_delete.setOnClickListener(this);

        img_pass_show.setOnCheckedChangeListener(this);

        // Registers the SMSSDK result callback, matched by the unregister in onDestroy.
        initSSMS();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // All flags are recomputed from the current field contents on each change. The password
        // passes only at 6 to 16 characters: 5 or 17 fail, 6 and 16 pass, the same test checkPass
        // uses.
        boolean hasPhone = (et_phone.getText().length() > 0);
        boolean hasPass = (et_pass.getText().length() > 0);
        boolean hasCode = (et_yanzheng.getText().length() > 0);
        boolean passLengthOk = (et_pass.getText().length() < 17 && et_pass.getText().length() > 5);

        if(hasPhone){
            img_phone_delete.setVisibility(View.VISIBLE);
        }else {
            img_phone_delete.setVisibility(View.INVISIBLE);
        }
        if(hasPass){
            img_pass_delete.setVisibility(View.VISIBLE);
        }else {
            img_pass_delete.setVisibility(View.INVISIBLE);
        }

        // Example: phone and code filled but a 5-character password gives passLengthOk false, so
        // the button stays disabled. The phone number format is checked only later, by
        // checkPhoneNumber on click.
        if(hasPhone && hasPass && hasCode && passLengthOk){
            btn_regist.setEnabled(true);
        }else {
            btn_regist.setEnabled(false);
        }

    }

    /**
     * Tests the trimmed phone text with CheckTelPhone and shows the toast itself on failure, so
     * callers only need the boolean.
     */
    private boolean checkPhoneNumber(){
        if(!CheckTelPhone.isValidPhoneNumber(et_phone.getText().toString().trim())){
            ToastUtils.say(this,"请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Both the code request and the register action check the password length first and the phone
     * number second; a wrong-length password shows its toast and skips the phone check.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.activity_regist_img_back:
                finish();
                break;
            case R.id.regist_phone_img_delet:
                // Clearing the text triggers onTextChanged, which hides this icon and disables the
                // register button again.
                et_phone.setText("");
                break;
            case R.id.regist_pass_img_delet:
                et_pass.setText("");
                break;
            case R.id.regist_tuxing_tv_yanzhengma:
                if(!checkPass()){
                    ToastUtils.say(this,"密码长度必须是6-16位~");
                }else if(checkPass() && checkPhoneNumber()){
                    getDuanxinCode();
                }
                break;
            case R.id.regist_button_regist:
                if(!checkPass()){
                    ToastUtils.say(this,"密码长度必须是6-16位~");
                }else if(checkPass() && checkPhoneNumber()){
                    // Here registration only submits the SMS code; the account request is sent
                    // later, from the SMSSDK callback.
                    doRegist();
                }
                break;
        }
    }

    /**
     * Counts the raw, untrimmed text, with the same 6 to 16 range as passLengthOk.
     */
    private boolean checkPass(){

        return (et_pass.getText().length() < 17 && et_pass.getText().length() > 5);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if(isChecked){
            //显示密码
            et_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else {
            //隐藏密码
            et_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart must stay paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("注册");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("注册");
        MobclickAgent.onPause(this);
    }

    /**
     * Posts the countdown start to handler2 before asking SMSSDK to send a code to the trimmed
     * phone number, with "86" as the country argument. The countdown runs whether or not the send
     * succeeds, since a failure arrives only later in afterEvent.
     */
    public void getDuanxinCode(){
        handler2.sendEmptyMessage(1);
        SMSSDK.getVerificationCode("86",et_phone.getText().toString().trim());

    }

    /**
     * The outcome comes back asynchronously through the EventHandler from initSSMS, not as a
     * return value.
     */
    private void doRegist(){
        SMSSDK.submitVerificationCode("86",et_phone.getText().toString().trim(),et_yanzheng.getText().toString().trim());
    }

    private void initSSMS(){
        // afterEvent receives every SMSSDK event. A completed code submission leads to
        // registerUser, a completed code request does nothing here, and a failure of either
        // request goes to the else branch.
        eh = new EventHandler(){
            @Override
            public void afterEvent(int event, int result, Object data) {
                if(result == SMSSDK.RESULT_COMPLETE){
                    //回调完成
                    if(event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE){
                        //提交验证码成功
                        registerUser();
                    }
                }else {
                    // On failure, data is cast to Throwable and its message is parsed as JSON with
                    // an int "status". 467 and 468 have their own toast; other statuses and a
                    // message that isn't JSON show a general one.
                    try {
                        String msg = ((Throwable)data).getMessage();

                        JSONObject object = new JSONObject(msg);

                        int status = object.getInt("status");
                        switch (status){
                            case 467:
                                ToastUtils.say(RegistActivity.this,"验证码校验过于频繁,请稍后重试");
                                break;
                            case 468:
                                ToastUtils.say(RegistActivity.this,"验证码错误");
                                break;
                            default:
                                ToastUtils.say(RegistActivity.this,"验证码校验失败");
                                break;
                        }
                        ((Throwable)data).printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.say(RegistActivity.this,"验证码校验失败");
                    }


                }
            }
        };

        SMSSDK.registerEventHandler(eh);
    }

    /**
     * Runs after SMSSDK accepts the code. It shows the loading dialog by posting message 2 to
     * handler2 rather than calling showLoading directly. It then passes the presenter the phone,
     * the trimmed password, the DeviceUtils id, the UMENG_CHANNEL meta-data value and the fixed
     * "1".
     */
    private void registerUser(){
        String phone = et_phone.getText().toString().trim();
        String pass = et_pass.getText().toString().trim();

        handler2.sendEmptyMessage(2);

        String id = DeviceUtils.getUniqueId(RegistActivity.this);
        presenter.registeruser(phone, pass, id, AppMetaUtils.getAppMetaData(this, "UMENG_CHANNEL"), "1");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the handler registered in initSSMS, so SMSSDK no longer delivers results to this
        // finished activity.
        SMSSDK.unregisterEventHandler(eh);
    }

    //获取验证码的启动器
    @SuppressLint("HandlerLeak")
    private Handler handler2 = new Handler(){
        // Message 1 starts the countdown and message 2 shows the loading dialog; other values are
        // ignored.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:

                    // Message 1 disables the button and starts a thread that ticks once a second,
                    // lowers its count and posts the new value to handler. Starting from 60, this
                    // takes about a minute. While a countdown runs (button disabled), it starts
                    // no second one.
                    if(!tv_yanzheng.isEnabled()){
                        break;
                    }
                    tv_yanzheng.setEnabled(false);
                    // With num at 60 the thread posts 59, 58 and so on down to 0, one value per
                    // sleep, and handler turns each one into the label text.
                    new Thread(){
                        @Override
                        public void run() {

                            // The loop ends once count reaches 0. That last value is still posted,
                            // so handler can restore the button.
                            int count = num;
                            while (count != 0){

                                try {
                                    sleep(1000);

                                }catch (Exception e){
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

    /**
     * Receives countdown values from the worker thread and updates tv_yanzheng on this handler's
     * thread. 0 re-enables the text and restores its label; any other value n is shown as n
     * followed by the wait text, so 45 becomes "45后再次获取".
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {

            if(msg.what == 0){
                tv_yanzheng.setEnabled(true);
                tv_yanzheng.setText("获取验证码");
                num = 60;
            }else {
                tv_yanzheng.setEnabled(false);

                tv_yanzheng.setText( msg.what + "后再次获取");
            }
        }
    };


    @Override
    public void showLoading() {
        loadDialog.show();
    }

    @Override
    public void hideLoading() {
        loadDialog.dismiss();
    }

    /**
     * Hides the dialog first so it does not stay open after a failure. A SocketTimeoutException
     * gets the network toast and anything else the general failure toast.
     */
    @Override
    public void error(Throwable t) {
        hideLoading();
        if(t instanceof SocketTimeoutException){
            ToastUtils.say(this,"网络连接异常,请稍后重试");
        }else {
            ToastUtils.say(this,"注册失败");
        }
    }

    /**
     * Expects JSON text with string fields code and msg. Code "0" shows msg and closes the screen,
     * and any other code shows msg and keeps the form. If the text is not JSON or lacks either
     * field, the exception is only printed and no toast appears, though the dialog is already
     * hidden.
     */
    @Override
    public void showData(Object t) {
        hideLoading();
        try {
            JSONObject object = new JSONObject(t.toString());

            String status = object.getString("code");
            String msg = object.getString("msg");

            if(status.equals("0")){
                ToastUtils.say(this,msg);

                finish();
            }else {
                ToastUtils.say(this,msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCode(Object t) {

    }

    @Override
    public void showPhoneState(LoginResponse t) {

    }

    @Override
    public void showPhoneStateError(String errorMsg) {

    }
}

/*
 * Runs the launch screen: it shows a splash image and fetches a base address from a config
 * endpoint. It then either asks for privacy consent or moves on to registration or the main
 * screen. Control flows initView → getUrl → init. When AccountManage says the dialog should be
 * shown, a PrivacyPresenter fetches its texts and calls back showData or error, and both of these
 * open it. Agreeing stores whether to ask again and calls go, which picks the next screen from a
 * stored phone value and opens it after a delay.
 */
package com.dratenix.fangxinjie.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.dratenix.fangxinjie.R;
import com.dratenix.fangxinjie.base.BaseActivity;
import com.dratenix.fangxinjie.privacy.PrivacyContract;
import com.dratenix.fangxinjie.privacy.PrivacyEntity;
import com.dratenix.fangxinjie.privacy.PrivacyModel;
import com.dratenix.fangxinjie.privacy.PrivacyPresenter;
import com.dratenix.fangxinjie.utils.AccountManage;
import com.dratenix.fangxinjie.utils.CommonDialog;
import com.dratenix.fangxinjie.utils.IDialogLifeCycle;
import com.dratenix.fangxinjie.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the view for PrivacyPresenter, so showData, error, showLoading and hideLoading are its
 * callbacks.
 */
public class WelcomeActivity extends BaseActivity implements PrivacyContract.PrivacyView {
    /**
     * Kept in a field so the exit and agree listeners, built inside the dialog's own setup, can
     * dismiss it.
     */
    private CommonDialog privacyDialog;
    /**
     * Default dialog body. showData replaces it with non-empty server content, and initUI reads it
     * when the dialog is built, so the replacement must come before showPrivacyDialog.
     */
    private String privacyTint = "欢迎使用本客户端软件，本客户端使用完全免费。" +
            "在使用过程中会产生流量费，流量费用请咨询您的运营商。" +
            "根据最新法律要求，我们更新了隐私政策，在使用过程中，需要：" +
            "进行网络通信，获取移动网络、WLAN状态；" +
            "读取手机状态和身份；" +
            "读取短信及通讯录；" +
            "获取手机的sd卡读写权限；" +
            "调用相机、相册；" +
            "获取终端设备所处的地理位置等相关权限。更多详情请访问";
    /**
     * Default agreement titles, shown in brackets in the dialog and passed as page titles to
     * WebViewActivity. showData overwrites each with a non-empty server value.
     */
    private String registerProtocol = "用户注册使用协议";
    private String privacyProtocol = "用户隐私保护政策";
    /**
     * State of the "don't remind again" toggle, which starts checked. On agree its inverse is
     * stored as the show strategy. Example: left as true, it stores false and a later init skips
     * the dialog. Toggled once, it stores true and the dialog shows again.
     */
    private boolean isNotAgain  = true;

    @Override
    protected void initView() {
        ImageView ivWelcome = (ImageView) findViewById(R.id.iv_welcome);
        // Glide loads the splash resource as a bitmap while the config request below runs on its
        // own.
        Glide.with(this).load(R.mipmap.iv_welcome_s).asBitmap().into(ivWelcome);
        getUrl();
    }

    private void getUrl(){
        String url = "http://www.app-config.example/webserver/client/getUrl";
        OkGo.<String>get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String content = response.body();
                        // A non-empty body is stored as the base URL only if it contains "http".
                        // Example: "abc" only shows a toast, and an empty body changes nothing.
                        // init runs in every success case.
                        if(content != null && !TextUtils.isEmpty(content)){
                            if(content.contains("http")){
                                AccountManage.setBaseUrl(WelcomeActivity.this,content);
                            }else {
                                ToastUtils.sayToast(WelcomeActivity.this,"配置非法URL");
                            }
                        }
                        init();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request still continues to init, so launch proceeds with the
                        // base URL left as it was.
                        init();
                    }
                });
    }

    /**
     * Only delegates to go; it is the step run after the user agrees.
     */
    private void initPermission(){
        go();
    }

    private void init() {
        // A true strategy fetches the privacy texts and shows the dialog; false skips straight to
        // navigation.
        if (AccountManage.getPrivacyShowStrategy(this)) {
            getPrivacyInfo();
        } else {
            go();
        }
    }

    private void go(){
        // A non-empty "phone" entry in the "MWD" preferences leads to MainActivity; an empty or
        // absent one leads to NewRegistActivity.
        String name = getSharedPreferences("MWD",MODE_PRIVATE).getString("phone","");
        if(TextUtils.isEmpty(name)){
            intent(NewRegistActivity.class);
        }else {
            intent(MainActivity.class);
        }
    }

    /**
     * Starts the given screen 1500 ms later from a one-shot Timer. It then finishes this activity
     * so it leaves the back stack, and cancels the timer so its thread ends.
     */
    private void intent(Class clazz) {
        final Intent intent = new Intent(this, clazz);
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                startActivity(intent);
                finish();
                timer.cancel();
            }
        };
        timer.schedule(task, 1500);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_welcome;
    }

    /**
     * 获取隐私政策
     */
    private void getPrivacyInfo(){
        // A new model and presenter are built on each call, and the presenter answers through
        // showData or error on this view.
        PrivacyModel model = new PrivacyModel();
        PrivacyPresenter presenter = new PrivacyPresenter(model,this);
        presenter.getPrivacyInfo();
    }

    @Override
    public void showData(PrivacyEntity entity) {
        // Only a non-null entity leads to the dialog here.
        if (entity != null) {
            String content = entity.getPrivacyContent();
            String privacyTitle = entity.getPrivacyTitle();
            String privacyUrl = entity.getPrivacyUrl();
            String registerTitle = entity.getRegisterTitle();
            String registerUrl = entity.getRegisterUrl();
            if (content != null && !TextUtils.isEmpty(content)) {
                privacyTint = content;
            }
            // Each non-empty title or URL replaces the local default and is also stored through
            // AccountManage, with an empty string in the other argument. The link listeners later
            // read the URLs back from AccountManage, not from these locals.
            if (privacyTitle != null && !TextUtils.isEmpty(privacyTitle)) {
                privacyProtocol = privacyTitle;
                AccountManage.setProtocolRegisterAndPrivacy(this, "", privacyTitle);
            }

            if (registerTitle != null && !TextUtils.isEmpty(registerTitle)) {
                registerProtocol = registerTitle;
                AccountManage.setProtocolRegisterAndPrivacy(this, registerTitle, "");
            }

            if (privacyUrl != null && !TextUtils.isEmpty(privacyUrl)) {
                AccountManage.setProtocolRegisterAndPrivacyUrl(this, "", privacyUrl);
            }

            if (registerUrl != null && !TextUtils.isEmpty(registerUrl)) {
                AccountManage.setProtocolRegisterAndPrivacyUrl(this, registerUrl, "");
            }
            // The dialog shows whatever mix of server and default texts resulted above.
            showPrivacyDialog();
        }
    }

    private void showPrivacyDialog() {
        // Layout, gravity, content and listeners all come from the IDialogLifeCycle callbacks
        // supplied here.
        privacyDialog = new CommonDialog(false, new IDialogLifeCycle() {
            @Override
            public int getLayoutId() {
                return R.layout.dialog_privacy_first;
            }

            @Override
            public int getGravity() {
                return Gravity.CENTER;
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void initUI(View view) {
                final TextView tvTitle = (TextView) view.findViewById(R.id.privacy_title);
                TextView tvContent = (TextView) view.findViewById(R.id.privacy_content);
                TextView tvAgree = (TextView) view.findViewById(R.id.privacy_tv_agree_hint);
                final TextView tvRegisterProtocol = (TextView) view.findViewById(R.id.privacy_tv_register_protocol);
                final TextView tvPrivacyProtocol = (TextView) view.findViewById(R.id.privacy_tv_privacy_protocol);
                final TextView tvNotAgain = (TextView) view.findViewById(R.id.privacy_tv_not_again);
                TextView tvExit = (TextView) view.findViewById(R.id.privacy_tv_exit);
                TextView tvAgreeDes = (TextView) view.findViewById(R.id.privacy_tv_agree);
                tvTitle.setText("系统提示");
                tvContent.setText(privacyTint);
                tvAgree.setText("点击\"同意\"，即表示您同意上述内容。");
                tvNotAgain.setText("不再提醒");
                tvExit.setText("退出");
                tvAgreeDes.setText("同意");
                tvRegisterProtocol.setText("《" + registerProtocol + "》");
                tvPrivacyProtocol.setText("《" + privacyProtocol + "》");
                final Drawable drawableNormal = ContextCompat.getDrawable(WelcomeActivity.this, R.drawable.privacy_normal);
                final Drawable drawableSelect = ContextCompat.getDrawable(WelcomeActivity.this, R.drawable.privacy_select);
                // Both icons get the selected icon's minimum size, so the toggle keeps one size
                // when swapped. setCompoundDrawables draws only with bounds set.
                drawableSelect.setBounds(0, 0, drawableSelect.getMinimumWidth(), drawableSelect.getMinimumHeight());
                drawableNormal.setBounds(0, 0, drawableSelect.getMinimumWidth(), drawableSelect.getMinimumHeight());
                // Starts on the selected icon to match isNotAgain's initial true.
                tvNotAgain.setCompoundDrawables(drawableSelect, null, null, null);

                tvNotAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Flips the flag and swaps the icon so the two stay in step.
                        isNotAgain  = !isNotAgain;
                        if(isNotAgain){
                            tvNotAgain.setCompoundDrawables(drawableSelect, null, null, null);
                        }else {
                            tvNotAgain.setCompoundDrawables(drawableNormal, null, null, null);
                        }
                    }
                });
                tvRegisterProtocol.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The address is read from AccountManage, so it is whatever URL was last
                        // stored there.
                        toWebView(AccountManage.getProtocolRegister(WelcomeActivity.this), registerProtocol);
                    }
                });
                tvPrivacyProtocol.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toWebView(AccountManage.getProtocolPrivacy(WelcomeActivity.this), privacyProtocol);
                    }
                });
                tvExit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Exit stores no choice, so the show strategy is left as it was.
                        privacyDialog.dismiss();
                        WelcomeActivity.this.finish();
                    }
                });
                tvAgreeDes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        privacyDialog.dismiss();
                        // The inverse of the toggle is saved before go runs, so the next launch's
                        // init sees the choice.
                        AccountManage.setPrivacyShowStrategy(WelcomeActivity.this, !isNotAgain);
                        initPermission();
                    }
                });
            }

            @Override
            public void dismiss() {

            }
        });
        privacyDialog.show(getSupportFragmentManager(), "privacy");
    }

    /**
     * Passes the address and title under the "url" and "title" keys. This activity stays open
     * beneath, so leaving the web page returns to the dialog.
     */
    private void toWebView(String url, String webTitle) {
        Intent intent = new Intent(WelcomeActivity.this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", webTitle);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void error(Throwable throwable) {
        // If fetching the texts fails, the dialog still opens with the default body and titles, so
        // consent is asked either way.
        showPrivacyDialog();
    }

    /**
     * Loading callbacks do nothing; the splash image is the only feedback while waiting.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}

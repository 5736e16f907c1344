/*
 * Settings screen that opens two local HTML pages and two protocol pages in WebViewActivity, shows
 * a contact dialog and logs the user out. initView sets the title and shows the logout button only
 * when the SharedPreferences file "MWD" holds a non-empty phone. It also fills the protocol labels
 * from AccountManage. Every click reaches the single onClick, which branches on the view id, and
 * web pages open with url and title extras in a Bundle.
 */
package com.dratenix.fangxinjie.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenix.fangxinjie.R;
import com.dratenix.fangxinjie.base.BaseActivity;
import com.dratenix.fangxinjie.utils.AccountManage;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.back_home)
    TextView img_back;

    @BindView(R.id.title_choose_title)
    TextView tv_title;

    @BindView(R.id.title_choose_choose)
    TextView titlerigth;


    @BindView(R.id.main_top)
    RelativeLayout mainTop;
    @BindView(R.id.shezhi_lin_jieshao)
    LinearLayout lin_jieshao;
    @BindView(R.id.shezhi_lin_hezuo)
    LinearLayout lin_hezuo;
    @BindView(R.id.shezhi_lin_guanyu)
    LinearLayout lin_guanyu;
    @BindView(R.id.shezhi_quit)
    Button button;

    @BindView(R.id.shezhi_lin_privacy_tv)
    TextView tvPrivacy;
    @BindView(R.id.shezhi_lin_register_tv)
    TextView tvRegister;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("设置中心");

        img_back.setVisibility(View.VISIBLE);


        //判断是否已登录，若已登录，则显示“退出登录”按钮，否则隐藏
        SharedPreferences sp = getSharedPreferences("MWD",MODE_PRIVATE);
        // With the default "", a missing key and an empty stored phone both count as logged out
        // and hide the button.
        String user_phone = sp.getString("phone","");
        if(!TextUtils.isEmpty(user_phone)){
            button.setVisibility(View.VISIBLE);
        }else {
            button.setVisibility(View.GONE);
        }

        // The labels use the same AccountManage titles that toWebView later passes as page titles.
        tvPrivacy.setText(AccountManage.getProtocolPrivacyTitle(this));
        tvRegister.setText(AccountManage.getProtocolRegisterTitle(this));
    }

    @OnClick({R.id.back_home, R.id.shezhi_lin_jieshao, R.id.shezhi_lin_hezuo, R.id.shezhi_lin_guanyu, R.id.shezhi_quit,
            R.id.shezhi_lin_register,R.id.shezhi_lin_privacy})
    public void onClick(View v) {
        // An intent and bundle are built on every click, but only the two asset-page branches send
        // them; the protocol branches build their own in toWebView.
        Intent intent = new Intent(this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.back_home:
                finish();
                break;
            case R.id.shezhi_lin_jieshao:
                //打开产品介绍界面
                bundle.putString("url", "file:///android_asset/set_product.html");
                bundle.putString("title", "产品介绍");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.shezhi_lin_hezuo:
                //弹窗显示商业合作信息
                new AlertDialog.Builder(this)
                        .setTitle("放心借商务合作联系方式")
                        .setMessage("contact@partner.example\nQQ:000000000")
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                            }
                        })
                        .create().show();

                break;
            case R.id.shezhi_lin_privacy:
                toWebView(AccountManage.getProtocolPrivacy(this),AccountManage.getProtocolPrivacyTitle(this));
                break;
            case R.id.shezhi_lin_register:
                toWebView(AccountManage.getProtocolRegister(this),AccountManage.getProtocolRegisterTitle(this));
                break;
            // 跳转至关于我们界面
            case R.id.shezhi_lin_guanyu:
                bundle.putString("url", "file:///android_asset/p_aboutus.html");
                bundle.putString("title", "关于我们");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.shezhi_quit:
                // Clears the account through AccountManage, then opens NewRegistActivity with
                // origin 1 and finishes, so going back does not return to settings.
                AccountManage.exit(this);
                //跳转到登录界面
                doIntent(this,NewRegistActivity.class);
                finish();
                break;
        }
    }

    /**
     * Uses the same url and title extras as the asset-page branches, so WebViewActivity reads both
     * kinds of page the same way.
     */
    private void toWebView(String url,String title) {
        Intent intent = new Intent(this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * activity is used only as the Intent's context; startActivity is still called on this
     * activity. The origin value 1 is passed through unchanged.
     */
    private void doIntent(Activity activity,Class activityClass){
        Intent intent = new Intent(activity, activityClass);
        intent.putExtra("origin",1);
        startActivity(intent);
    }


    /**
     * Back just closes this screen, the same as tapping back_home.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}

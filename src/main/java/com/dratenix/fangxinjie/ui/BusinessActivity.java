/*
 * Shows a cooperation contact form and submits it through BusinessPresenter. Clicks on the back
 * label, the send button and the title-bar action all go to one handler that switches on the view
 * id. Send reads the seven text fields and passes them to the presenter while the loading dialog
 * is shown. The presenter answers through showData or error, and both hide the dialog before
 * showing a toast; a "0" code in the response also closes the screen.
 */
package com.dratenix.fangxinjie.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenix.fangxinjie.R;
import com.dratenix.fangxinjie.base.BaseActivity;
import com.dratenix.fangxinjie.contract.BusinessContract;
import com.dratenix.fangxinjie.model.BusinessModel;
import com.dratenix.fangxinjie.presenter.BusinessPresenter;
import com.dratenix.fangxinjie.utils.ToastUtils;
import com.dratenix.fangxinjie.view.LoadDialog;

import java.net.SocketTimeoutException;

import org.json.JSONObject;

public class BusinessActivity extends BaseActivity implements  BusinessContract.BussinessView{


    LoadDialog loadDialog;
    BusinessPresenter presenter;
    @BindView(R.id.back_home)
    TextView backHome;
    @BindView(R.id.title_choose_title)
    TextView titleChooseTitle;
    @BindView(R.id.title_choose_choose)
    TextView titleChooseChoose;
    @BindView(R.id.name)
    EditText textName;
    @BindView(R.id.product_name)
    EditText productName;
    @BindView(R.id.company_name)
    EditText companyName;
    @BindView(R.id.phone_name)
    EditText phoneName;
    @BindView(R.id.weixin_name)
    EditText weixinName;
    @BindView(R.id.qq_name)
    EditText qqName;
    @BindView(R.id.liuyan_name)
    EditText liuyanName;
    @BindView(R.id.send_msg)
    Button sendMsg;

    /**
     * Creates the dialog and presenter before anything can trigger a submit, then configures the
     * shared title bar; titleChooseChoose gets its text but stays GONE.
     */
    @Override
    protected void initView() {
        loadDialog = new LoadDialog(this);
        presenter = new BusinessPresenter(new BusinessModel(),this);
        backHome.setVisibility(View.VISIBLE);
        backHome.setText("个人中心");

        titleChooseTitle.setVisibility(View.VISIBLE);
        titleChooseTitle.setText("商务合作");
        titleChooseChoose.setVisibility(View.GONE);
        titleChooseChoose.setText("联系我们");
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_business;
    }

    /**
     * One handler serves the three bound views and branches on getId, so a new clickable id needs
     * both an entry in the annotation and a case here.
     */
    @OnClick({R.id.back_home,R.id.send_msg,R.id.title_choose_choose})
    public void sendMsg(View view){
        switch (view.getId()){
            case R.id.back_home:
                finish();
                break;
            case R.id.title_choose_choose:
                new AlertDialog.Builder(this).setMessage("咨询热线：13000000000").setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + "13000000000");
                        intent.setData(data);
                        // When CALL_PHONE is not granted, the dialog just closes and no call is
                        // placed; nothing asks for the permission here.
                        if (ActivityCompat.checkSelfPermission(BusinessActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                break;
            case R.id.send_msg:
                sendMsg();
                break;
        }
    }

    /**
     * Reads each field as trimmed text, so blank or whitespace-only input reaches the presenter as
     * an empty string. The loading dialog is shown first and is hidden only by showData or error.
     */
    private void sendMsg() {
        String name = textName.getText().toString().trim();
        String productName = this.productName.getText().toString().trim();
        String companyName = this.companyName.getText().toString().trim();
        String phone = phoneName.getText().toString().trim();
        String weixin = weixinName.getText().toString().trim();
        String qq = qqName.getText().toString().trim();
        String liuyan = liuyanName.getText().toString().trim();
        showLoading();
        presenter.addMag(name,productName,companyName,phone,weixin,qq,liuyan);
    }

    @Override
    public void showLoading() {
        loadDialog.show();
    }

    @Override
    public void hideLoading() {
        loadDialog.dismiss();
    }

    /**
     * A SocketTimeoutException gets the network message; any other failure gets the generic
     * submit-failed toast.
     */
    @Override
    public void error(Throwable throwable) {
        hideLoading();
        if (throwable instanceof SocketTimeoutException) {
            ToastUtils.say(this, "网络连接异常,请稍后重试");
        } else {
            ToastUtils.say(this, "提交失败,请稍后重试");
        }
    }

    /**
     * Parses data.toString() as JSON and compares code as a string against "0". For example,
     * {"code":"0","msg":"ok"} shows the thank-you toast and finishes, while any other code shows
     * the server's msg. A missing code or msg key, or text that is not JSON, throws into the catch
     * and shows the generic failure toast.
     */
    @Override
    public void showData(Object data) {
        hideLoading();
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            String code = jsonObject.getString("code");
            String msg = jsonObject.getString("msg");
            if (code.equals("0")) {
                ToastUtils.say(this,"您的信息已收到，我们会尽快联系您");
                finish();
            } else {
                ToastUtils.say(this, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.say(this, "提交失败,请稍后重试");
        }

    }

}

/*
 * Drives the account tab. The login state decides whether the header shows the phone number or a
 * sign-in prompt, and whether the record entry opens RecordActivity or LoginActivity. onCreateView
 * registers with AccountManage and reads the stored state; onDestroyView unregisters and destroys
 * the help model, so both live exactly as long as the view. The help entry shows a dialog and
 * fetches the help address on the IO scheduler. Back on the main thread it opens WebViewActivity,
 * and a failure closes the dialog, with a toast only for socket timeouts.
 */
package com.dratenix.fangxinjie.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratenix.fangxinjie.R;
import com.dratenix.fangxinjie.base.BaseFragment;
import com.dratenix.fangxinjie.contract.MineContract;
import com.dratenix.fangxinjie.entity.UserEntity;
import com.dratenix.fangxinjie.model.MineModel;
import com.dratenix.fangxinjie.model.api.Api;
import com.dratenix.fangxinjie.ui.BusinessActivity;
import com.dratenix.fangxinjie.ui.LoginActivity;
import com.dratenix.fangxinjie.ui.RecordActivity;
import com.dratenix.fangxinjie.ui.SettingActivity;
import com.dratenix.fangxinjie.ui.WebViewActivity;
import com.dratenix.fangxinjie.utils.AccountManage;
import com.dratenix.fangxinjie.utils.DataType;
import com.dratenix.fangxinjie.utils.ToastUtils;
import com.dratenix.fangxinjie.view.LoadDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * The "我的" tab: account header, then records, business cooperation, help and settings. The
 * header follows AccountManage's login and exit callbacks.
 */
public class MeFragment extends BaseFragment implements MineContract.MineView, AccountManage.OnAccountListenner, View.OnClickListener {
    private TextView tvPhone;
    /**
     * Mirrors AccountManage: read once when the view is created, then flipped only by onLogin and
     * onExit.
     */
    private boolean isLogin;
    /**
     * Created per view; showLoading and hideLoading open and close this same dialog.
     */
    private LoadDialog loadDialog;
    /**
     * Created in onCreateView and destroyed in onDestroyView, matching the lifetime of the buttons
     * that use it.
     */
    private MineContract.HelpModel helpModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_me, container, false);
        tvPhone = (TextView) mainView.findViewById(R.id.me_phone);
        mainView.findViewById(R.id.me_header).setOnClickListener(this);
        mainView.findViewById(R.id.me_record).setOnClickListener(this);
        mainView.findViewById(R.id.me_business).setOnClickListener(this);
        mainView.findViewById(R.id.me_help).setOnClickListener(this);
        mainView.findViewById(R.id.me_setting).setOnClickListener(this);
        loadDialog = new LoadDialog(getActivity());
        helpModel = new MineModel();

        // Paired with unRegistAccountListenner in onDestroyView. Without that removal, login and
        // exit callbacks would keep reaching this fragment after its view is gone.
        AccountManage.registAccountListenner(this);
        isLogin = AccountManage.isLogin(getActivity());
        // The stored user's number is read even when logged out, but setHeader shows it only when
        // isLogin is true.
        setHeader(AccountManage.getUserEntitiy(getActivity()).getUserNumber());
        return mainView;
    }

    /**
     * When logged out the phone argument is ignored, which is why onExit can pass an empty string.
     */
    private void setHeader(String phone) {
        if (isLogin) {
            tvPhone.setText(phone);
        } else {
            tvPhone.setText("登录/注册");
        }
    }

    /**
     * Started from the activity, so MainActivity.onActivityResult sees DataType.loginactivity
     * unchanged.
     */
    private void toLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("tag", 1);
        // The activity starts LoginActivity, so the result arrives at the activity with request
        // code DataType.loginactivity, not at this fragment.
        getActivity().startActivityForResult(intent, DataType.loginactivity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.me_header:
                // A logged-in tap on the header does nothing.
                if (!isLogin) {
                    toLogin();
                }
                break;
            case R.id.me_record:
                // 申请记录按手机号查询, 需先登录
                if (isLogin) {
                    startActivity(new Intent(getActivity(), RecordActivity.class));
                } else {
                    toLogin();
                }
                break;
            case R.id.me_business:
                startActivity(new Intent(getActivity(), BusinessActivity.class));
                break;
            case R.id.me_help:
                getHelpUrl();
                break;
            case R.id.me_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }

    private void getHelpUrl() {
        // The dialog opens before the request; both showData and error close it, so either outcome
        // dismisses it.
        showLoading();
        // Api.appName_value identifies the app in the request the model builds.
        helpModel.getHelpInfo(Api.appName_value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // observeOn has already moved delivery to the main thread, so showData can
                        // start an activity directly.
                        showData(responseBody);
                    }

                    @Override
                    public void onError(Throwable t) {
                        error(t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The body is the help page's address, as plain text.
     */
    @Override
    public void showData(ResponseBody responseBody) {
        hideLoading();
        try {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            // string() reads and closes the body; trim strips surrounding whitespace, such as a
            // trailing newline, before the text is used as the address.
            intent.putExtra("url", responseBody.string().trim());
            intent.putExtra("title", "帮助中心");
            startActivity(intent);
        } catch (IOException e) {
            // If reading fails, the dialog is already closed and no page opens.
            e.printStackTrace();
        }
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
    public void error(Throwable e) {
        hideLoading();
        // Only timeouts produce a message; other failures just close the dialog silently.
        if (e instanceof SocketTimeoutException) {
            ToastUtils.say(getActivity(), "网络连接异常,请稍后重试");
        }
    }

    @Override
    public void onLogin(UserEntity loginMember) {
        isLogin = true;
        // Called by AccountManage after a login, so the header updates without rebuilding the
        // view.
        setHeader(loginMember.getUserNumber());
    }

    @Override
    public void onExit() {
        isLogin = false;
        // The empty string never shows, because isLogin is already false and setHeader picks the
        // prompt.
        setHeader("");
    }

    @Override
    public void onRefresh(UserEntity member) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AccountManage.unRegistAccountListenner(this);
        // Released together with the view, matching its creation in onCreateView.
        helpModel.onDestroy();
    }
}

/*
 * Lists the user's application records and gives each row actions. initView sets up a vertical
 * list and asks the presenter for the records, keyed by the stored user's phone number. The
 * presenter is given this activity as its view and answers through showData or error, and both
 * close the loading dialog. showData builds a new adapter over the list it receives. Its row click
 * handler opens the record's h5 page in WebViewActivity, or offers a call from a confirmation
 * dialog.
 */
package com.dratenix.fangxinjie.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenix.fangxinjie.R;
import com.dratenix.fangxinjie.base.BaseActivity;
import com.dratenix.fangxinjie.contract.ProductDetailContract;
import com.dratenix.fangxinjie.entity.ApplyStatistics;
import com.dratenix.fangxinjie.interfaceclick.RecycleClick;
import com.dratenix.fangxinjie.model.ProductDetailModel;
import com.dratenix.fangxinjie.presenter.HomePresenter;
import com.dratenix.fangxinjie.ui.adapter.RecordAdapter;
import com.dratenix.fangxinjie.utils.AccountManage;
import com.dratenix.fangxinjie.utils.ToastUtils;
import com.dratenix.fangxinjie.view.LoadDialog;
import com.umeng.analytics.MobclickAgent;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends BaseActivity implements ProductDetailContract.ProductDetailView {

    @BindView(R.id.back_home)
    TextView backHome;
    @BindView(R.id.title_choose_title)
    TextView titleTitle;
    @BindView(R.id.recycle_history)
    RecyclerView recycleHistory;
    RecordAdapter adapter;
    LoadDialog loadDialog;
    HomePresenter.ProductDetailPresenter productDetailPresenter;
    /**
     * Starts as an empty list, so a reply without data shows an empty list instead of failing.
     */
    List<ApplyStatistics.ApplyStatistic> applyStatistic = new ArrayList<>();

    @Override
    protected int getLayoutView() {
        return R.layout.activity_record;
    }

    @Override
    protected void initView() {
        loadDialog = new LoadDialog(this);
        showLoading();
        productDetailPresenter = new HomePresenter.ProductDetailPresenter(new ProductDetailModel(), this);
        titleTitle.setVisibility(View.VISIBLE);
        titleTitle.setText("浏览记录");
        backHome.setVisibility(View.VISIBLE);
        //设置RecycleView 显示布局
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleHistory.setLayoutManager(manager);

        // A stored user must exist here, because its phone number is read without a null check and
        // is the only key sent with the request.
        String userNumber = AccountManage.getUserEntitiy(this).getUserNumber();
        productDetailPresenter.getApplyProduct(userNumber);
    }

    @OnClick({R.id.back_home})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.back_home:
                finish();
                break;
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
        if (e instanceof SocketTimeoutException) {
            ToastUtils.say(this, "网络连接异常,请稍后重试");
        } else {
            // Unlike the detail page, any failure other than a timeout still shows a general
            // load-failure toast.
            ToastUtils.say(this, "加载失败,请稍后重试");
        }
    }

    @Override
    public void showData(Object o) {
        hideLoading();
        ApplyStatistics status = (ApplyStatistics) o;
        // When data is null, the list that is already there is kept and shown again.
        if (status.getData()!=null) {
            applyStatistic = status.getData();
        }
        setAdapterData();
    }


    private void setAdapterData() {
        // A new adapter is created on each showData call, replacing the previous one along with
        // its click handler.
        adapter = new RecordAdapter(applyStatistic);
        recycleHistory.setAdapter(adapter);

        adapter.setRecycleClick(new RecycleClick() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.jiludaikuan_lv_item_btn_check:
                        // The position is used as an index into the same list the adapter was
                        // built from, so each row maps to its own record.
                        String url = applyStatistic.get(position).getH5url();
                        // A null or empty url does nothing, so the button has no effect for
                        // records without a page.
                        if (url != null && !url.equals("")) {
                            toWebView(url);
                        }
                        break;
                    case R.id.jiludaikuan_lv_item_btn_phone:
                        AlertDialog.Builder builder = new AlertDialog.Builder(RecordActivity.this);
                        builder.setMessage("咨询热线："+ "13800000000").setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent=new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:"+ "13800000000"));
                                // The call starts only if CALL_PHONE is already granted. Without
                                // it the handler returns and nothing happens, because no
                                // permission request is made here.
                                if (ActivityCompat.checkSelfPermission(RecordActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }
                                startActivity(intent);
                            }
                        })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                        break;
                }
            }
        });
    }

    private void toWebView(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        // The address goes to WebViewActivity under the key "url".
        bundle.putString("url", url);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onPageEnd use the same page name, so the analytics service can pair the
        // start and end of each visit.
        MobclickAgent.onPageStart("申请记录");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("申请记录");
        MobclickAgent.onPause(this);
    }
}

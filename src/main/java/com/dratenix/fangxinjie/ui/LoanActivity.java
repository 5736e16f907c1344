/*
 * Shows the products of one category and opens a product's detail screen when an entry is tapped.
 * Callers start it through ActionStart with the category, and its id goes to LoanPresenter both on
 * creation and on each pull-to-refresh. The presenter answers through the LoadView callbacks.
 * showData and error both close the loading dialog and end any refresh in progress, and showData
 * also rebuilds the list from the returned products. Page-view tracking starts in onResume and
 * ends in onPause.
 */
package com.dratenix.fangxinjie.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.dratenix.fangxinjie.R;
import com.dratenix.fangxinjie.base.BaseActivity;
import com.dratenix.fangxinjie.contract.LoanContract;
import com.dratenix.fangxinjie.entity.ClassType;
import com.dratenix.fangxinjie.entity.Product;
import com.dratenix.fangxinjie.interfaceclick.RecycleClick;
import com.dratenix.fangxinjie.model.LoanModel;
import com.dratenix.fangxinjie.presenter.LoanPresenter;
import com.dratenix.fangxinjie.ui.adapter.LoanItemListViewAdapter;
import com.dratenix.fangxinjie.utils.MyListView;
import com.dratenix.fangxinjie.utils.ToastUtils;
import com.dratenix.fangxinjie.view.LoadDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class LoanActivity extends BaseActivity implements LoanContract.LoadView {
  @BindView(R.id.load_list) MyListView recyclerView;
  @BindView(R.id.title_choose_title) TextView titleChooseTitle;
  @BindView(R.id.title_choose_choose) TextView titleChooseChoose;
  @BindView(R.id.back_home) TextView back_home;
  @BindView(R.id.loan_refresh) RefreshLayout refreshLayout;
  LoanPresenter loanPresenter;
  List<Product> products = new ArrayList<>();
  LoanItemListViewAdapter loanItemListViewAdapter;
  LoadDialog loadDialog;
  @Override protected int getLayoutView() {
    return R.layout.activity_loan;
  }

  /**
   * The category travels as a Serializable extra under "classtype", the same key initView reads
   * back, so the two must stay in step.
   */
  public static void ActionStart(Context context, ClassType classType) {
    Intent intent = new Intent(context, LoanActivity.class);
    intent.putExtra("classtype", classType);
    context.startActivity(intent);
  }

  @Override protected void initView() {
    // The dialog must exist before showLoading runs, and it is shown before the first request so
    // the callbacks have something to dismiss.
    loadDialog = new LoadDialog(this);
    showLoading();
    // The activity must be started with the category extra; without it classType is null and the
    // getId call below throws.
    final ClassType classType = (ClassType) getIntent().getSerializableExtra("classtype");
    loanPresenter = new LoanPresenter(new LoanModel(), this);
    loanPresenter.getClassTyepItemList(classType.getId());
    setTitel(classType);
    // A refresh repeats the same request for the same category id and shows only the refresh
    // indicator, not the loading dialog.
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshlayout) {
        loanPresenter.getClassTyepItemList(classType.getId());
      }
    });
  }

  private void setTitel(ClassType classType) {
    titleChooseTitle.setVisibility(View.VISIBLE);
    titleChooseTitle.setText(classType.getClass_name());
    back_home.setVisibility(View.VISIBLE);
    back_home.setText("借款");
    back_home.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        LoanActivity.this.finish();
      }
    });
  }

  @Override public void showLoading() {
    loadDialog.show();
  }

  @Override public void hideLoading() {
    loadDialog.dismiss();
  }

  /**
   * Socket timeouts get the network toast, any other failure a general one; both end the refresh.
   */
  @Override public void error(Throwable throwable) {
    hideLoading();
    refreshLayout.finishRefresh();
    if (throwable instanceof SocketTimeoutException) {
      ToastUtils.say(this, "网络连接异常,请稍后重试");
    } else {
      ToastUtils.say(this, "加载失败,请稍后重试");
    }
  }

  @Override public void showData(Object obj) {
    hideLoading();
    refreshLayout.finishRefresh();

    // The presenter's result is cast unchecked to a product list and replaces the previous list
    // object, so the click handlers below index into the newest data.
    products = (List<Product>) obj;
    setLoanItemAdapter();
  }

  private void setLoanItemAdapter() {
    // A new adapter is built for each result instead of updating the old one.
    loanItemListViewAdapter = new LoanItemListViewAdapter(products);
    recyclerView.setAdapter(loanItemListViewAdapter);
    recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Product product = products.get(position);
        ProductDetailActivity.ActionStart(LoanActivity.this, product);
      }
    });
    // Taps reported by the adapter's own RecycleClick and row taps from the list both open the
    // same product detail for that position.
    loanItemListViewAdapter.setRecycleClick(new RecycleClick() {
      @Override public void onItemClick(View view, int postion) {
        Product product = products.get(postion);
        ProductDetailActivity.ActionStart(LoanActivity.this, product);
      }
    });
  }

  @Override protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("栏目列表");
    MobclickAgent.onResume(this);
  }

  @Override protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("栏目列表");
    MobclickAgent.onPause(this);
  }
}

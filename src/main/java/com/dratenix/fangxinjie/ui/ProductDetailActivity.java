/*
 * Shows the details of one product and lets the user apply for it. The Product handed over by
 * ActionStart is used only for its id: initView opens the loading dialog and asks the presenter
 * for the full record, passing the signed-in user's id when there is one. The presenter, which is
 * given this activity as its view, answers through showData or error, and both of them close the
 * dialog. showData replaces product, fills every text view and keeps the product's h5 url. The
 * apply button later sends that url on to the web view or to login, depending on isLogin, and then
 * reports the application through doRecord.
 */
package com.dratenix.fangxinjie.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenix.fangxinjie.AppContext;
import com.dratenix.fangxinjie.R;
import com.dratenix.fangxinjie.base.BaseActivity;
import com.dratenix.fangxinjie.contract.ProductDetailContract;
import com.dratenix.fangxinjie.entity.Product;
import com.dratenix.fangxinjie.entity.UserEntity;
import com.dratenix.fangxinjie.model.ProductDetailModel;
import com.dratenix.fangxinjie.model.api.Api;
import com.dratenix.fangxinjie.presenter.HomePresenter;
import com.dratenix.fangxinjie.utils.AccountManage;
import com.dratenix.fangxinjie.utils.GlideImageLoader;
import com.dratenix.fangxinjie.utils.ToIntent;
import com.dratenix.fangxinjie.utils.ToastUtils;
import com.dratenix.fangxinjie.view.LoadDialog;
import com.umeng.analytics.MobclickAgent;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

public class ProductDetailActivity extends BaseActivity implements ProductDetailContract.ProductDetailView {
    private Boolean isLogin;
    @BindView(R.id.main_top)
    RelativeLayout mainTop;

    @BindView(R.id.info_img_logo)
    ImageView img_logo;
    @BindView(R.id.info_tv_name)
    TextView tv_name;
    @BindView(R.id.info_tv_loans_scope)
    TextView tv_loans_scope;
    @BindView(R.id.info_tv_rate)
    TextView tv_rate;
    @BindView(R.id.info_tv_term_range)
    TextView tv_term_range;
    @BindView(R.id.info_tv_loan_time)
    TextView tv_loan_time;

    @BindView(R.id.info_tv_ac)
    TextView tv_ac;
    @BindView(R.id.info_tv_mi)
    TextView tv_mi;
    @BindView(R.id.info_tv_applicant)
    TextView tv_applicant;
    @BindView(R.id.info_tv_repay_method)
    TextView tv_repay_method;

    @BindView(R.id.info_tv_detailed)
    TextView tv_detailed;
    @BindView(R.id.info_btn_regist)
    Button infoBtnRegist;
    @BindView(R.id.back_home)
    TextView backHome;
    @BindView(R.id.title_choose_title)
    TextView titleChooseTitle;
    @BindView(R.id.title_choose_choose)
    TextView titleChooseChoose;

    Product product;
    private String id = null;
    private int pid;
    private String channel = "2";
    private String type = "0";
    private String money = "1000";
    private String term = "12";
    private String userid;
    LoadDialog loadDialog;
    HomePresenter.ProductDetailPresenter productDetailPresenter;
    private String murl;
    private String name;
    private ToIntent toIntent;

    /**
     * The product goes in as a Serializable extra under the key "product". initView reads it back
     * with that same key, so the two must stay in step.
     */
    public static void ActionStart(Context context, Product product) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("product", product);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutView() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initView() {
        loadDialog = new LoadDialog(this);
        showLoading();
        // The activity must be started with this extra, as ActionStart does, because
        // product.getId() is called right after this without a null check.
        product = (Product) getIntent().getSerializableExtra("product");
        productDetailPresenter = new HomePresenter.ProductDetailPresenter(new ProductDetailModel(), this);
        // When no user is stored, userid stays null and the detail request is still sent with a
        // null user id.
        UserEntity userEntitiy = AccountManage.getUserEntitiy(this);
        if (userEntitiy != null) {
            userid = userEntitiy.getUserId();
        }
        productDetailPresenter.getProductDetailId(product.getId(), userid);
        backHome.setVisibility(View.VISIBLE);
        titleChooseTitle.setVisibility(View.VISIBLE);
        titleChooseTitle.setText("产品详情");

        // Login state is captured during setup and read again on every resume, so a sign-in
        // started from here counts on return.
        isLogin = AccountManage.isLogin(this);
        toIntent = new ToIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("产品详情");
        MobclickAgent.onResume(this);
        isLogin = AccountManage.isLogin(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("产品详情");
        MobclickAgent.onPause(this);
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
        // Only a socket timeout shows a toast. Any other error just closes the dialog and leaves
        // the views empty.
        if (e instanceof SocketTimeoutException) {
            ToastUtils.say(this, "网络连接异常,请稍后重试");
        }
    }

    @Override
    public void showData(Object o) {
        hideLoading();
        // The full record from the server replaces the one passed in through the Intent, so
        // doRecord and the views use the server's copy.
        product = (Product) o;
        setViewData();
    }

    private void setViewData() {
        // The image address is the image base URL with the product's relative image path appended
        // as it is, with nothing added in between.
        String img_url = Api.BASE_IMAGE_URL + product.getProduct_img_path();
        GlideImageLoader imageLoader = new GlideImageLoader();
        imageLoader.displayImage(AppContext.getInstance(), img_url, img_logo);
        tv_name.setText(product.getProduct_name());
        // The quota is shown with the yuan sign appended, for example 5000 becomes "5000元".
        tv_loans_scope.setText(product.getProduct_quota() + "元");
        tv_rate.setText(product.getProduct_rate());
        tv_term_range.setText(product.getProduct_term_range());
        tv_loan_time.setText(product.getProduct_fastest());
        tv_applicant.setText(product.getProduct_author());

        tv_repay_method.setText(product.getProduct_repayment());

        tv_detailed.setText(product.getProduct_detail());
        tv_ac.setText(product.getProduct_apply());
        tv_mi.setText(product.getProduct_data());
        // Until showData has run, murl is null, so the apply button only has a real address after
        // the detail has loaded.
        murl = product.getProduct_h5();
    }

    @OnClick({R.id.back_home, R.id.info_btn_regist})
    public void viewOnClick(View view) {
        switch (view.getId()) {
            case R.id.back_home:
                finish();
                break;
            case R.id.info_btn_regist:
                // isLogin is the value stored at setup or at the latest onResume, not a fresh
                // check at the time of the click.
                if (isLogin) {
                    toIntent.toWebView(this, murl);
                } else {
                    toIntent.toLogin(this, murl);
                }
                // This runs after either branch. doRecord makes its own login check, so an
                // application is only recorded for a signed-in user.
                doRecord();
                break;
        }
    }

    private void doRecord() {
        UserEntity userEntity = AccountManage.getUserEntitiy(this);
        // without a signed-in user there is no phone number to record the application under
        if (!AccountManage.isLogin(this)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The product id is turned into a string by concatenating it with an empty string, because
        // the request map holds only strings.
        map.put("pid", "" + product.getId());
        map.put("phone", userEntity.getUserNumber());
        productDetailPresenter.applyProduct(map);
    }

}

/*
 * Drives the home screen. On the lazy fetch it shows a loading dialog, wires the list and
 * pull-to-refresh, and asks a HomePresenter for home data. The presenter answers through showData
 * or error, and both close the loading dialog and the refresh indicator. showData stores the
 * category, product and banner lists in fields and rebuilds the category grid, recommendation
 * list, banner carousel and scrolling notice from them; click handlers read those fields when
 * tapped. onResume and onPause start and stop the carousel and notice and pair the page analytics
 * calls.
 */
package com.dratenix.fangxinjie.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.dratenix.fangxinjie.R;
import com.dratenix.fangxinjie.base.BaseFragment;
import com.dratenix.fangxinjie.contract.HomeContract;
import com.dratenix.fangxinjie.entity.BannerEntity;
import com.dratenix.fangxinjie.entity.ClassType;
import com.dratenix.fangxinjie.entity.Home;
import com.dratenix.fangxinjie.entity.NotifyType;
import com.dratenix.fangxinjie.entity.Product;
import com.dratenix.fangxinjie.model.HomeModel;
import com.dratenix.fangxinjie.model.api.Api;
import com.dratenix.fangxinjie.presenter.HomePresenter;
import com.dratenix.fangxinjie.ui.LoanActivity;
import com.dratenix.fangxinjie.ui.ProductDetailActivity;
import com.dratenix.fangxinjie.ui.adapter.ClassTypeGridViewAdapter;
import com.dratenix.fangxinjie.ui.adapter.RecommendRecycleViewAdapter;
import com.dratenix.fangxinjie.utils.LocalImageHolderView;
import com.dratenix.fangxinjie.utils.MyGridView;
import com.dratenix.fangxinjie.utils.ToIntent;
import com.dratenix.fangxinjie.utils.ToastUtils;
import com.dratenix.fangxinjie.view.AutoVerticalTextView;
import com.dratenix.fangxinjie.view.LoadDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements HomeContract.HomeView {
    @BindView(R.id.convenientBanner) ConvenientBanner mBanner;
    @BindView(R.id.classtype_list) MyGridView classTypeList;
    @BindView(R.id.recomed_refresh) RefreshLayout refreshLayout;
    @BindView(R.id.recommend_list) RecyclerView recommendList;
    @BindView(R.id.title_choose_title) TextView titleChooseTitle;
    @BindView(R.id.recycle_botm) LinearLayout recycleBotm;
    @BindView(R.id.ll_notify) LinearLayout ll_notify;
    @BindView(R.id.auto_notify) AutoVerticalTextView autoVerticalTextView;
    @BindView(R.id.main_top) RelativeLayout mainTop;
    private ToIntent toIntent;
    private PageCheckListenner listenner;

    ClassTypeGridViewAdapter classTypeGridViewAdapter;
    RecommendRecycleViewAdapter recommendRecycleViewAdapter;
    List<Product> recommendProducts;
    List<BannerEntity> bannerList;
    List<ClassType> classTypes, classTypes_new = new ArrayList<>();
    private List<NotifyType> notifyTypes = new ArrayList<>();
    HomePresenter homePresenter;
    LoadDialog loadDialog;

    public void setPageCheckListenner(PageCheckListenner listenner) {
        this.listenner = listenner;
    }

    /**
     * Becomes false once the notice has been filled or the fragment has paused once. After that,
     * onResume restarts the notice scroll.
     */
    private boolean isFirst = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        mainTop.setVisibility(View.GONE);
        loadDialog = new LoadDialog(getActivity());
        showLoading();
        toIntent = new ToIntent();
        initView();
        homePresenter = new HomePresenter(new HomeModel(), this);
        homePresenter.getHome();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recommendList.setLayoutManager(linearLayoutManager);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                homePresenter.getHome();
            }
        });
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
        refreshLayout.finishRefresh();
        if (e instanceof SocketTimeoutException) {
            ToastUtils.say(getActivity(), "网络连接异常,请稍后重试");
        }
    }

    @Override
    public void showData(Home home) {
        hideLoading();
        refreshLayout.finishRefresh();
        classTypes = home.getClassTypes();
        recommendProducts = home.getProducts();
        bannerList = home.getBanners();

        // Each builder replaces its adapter or content rather than updating it, so a refresh
        // rebuilds every section from the new lists.
        setClassTypeAdapter();
        setRecommendAdapter();
        setBanner();
        setNotify();

    }

    public void setClassTypeAdapter() {

        // Drops the first category, so the list must have at least one element.
        classTypes.remove(0);

        // Keeps at most eight entries by removing from the end. With 12 received, 11 remain after
        // the first removal, then 11 - 8 = 3 more are removed, leaving 8. When 8 or fewer remain,
        // the count is zero or negative and the loop does nothing.
        int classTypes_size = classTypes.size() - 8;

        for (int i = 1; i <= classTypes_size; i++) {
            classTypes.remove(classTypes.size() - 1);
        }

        if (classTypes_new != null)
            classTypes_new.clear();

        // The grid order is fixed by class_path: sesame, then rapidly, then credit, then newest.
        // Entries with any other path are left out, and several entries sharing a path keep their
        // relative order.
        for (int i = 0; i < classTypes.size(); i++) {
            ClassType classType = classTypes.get(i);
            if ("sesame".equals(classType.getClass_path())) {
                classTypes_new.add(classType);
            }
        }

        for (int i = 0; i < classTypes.size(); i++) {
            ClassType classType = classTypes.get(i);
            if ("rapidly".equals(classType.getClass_path())) {
                // The rapidly category's display name is replaced with a fixed label on the same
                // ClassType object held in classTypes.
                classType.setClass_name("身份证贷");
                classTypes_new.add(classType);
            }
        }


        for (int i = 0; i < classTypes.size(); i++) {
            ClassType classType = classTypes.get(i);
            if ("credit".equals(classType.getClass_path())) {
                classTypes_new.add(classType);
            }
        }

        for (int i = 0; i < classTypes.size(); i++) {
            ClassType classType = classTypes.get(i);
            if ("newest".equals(classType.getClass_path())) {
                classTypes_new.add(classType);
            }
        }


        // INVISIBLE rather than GONE keeps the grid's space in the layout when no category
        // matched.
        if (classTypes_new != null && classTypes_new.size() > 0) {
            classTypeList.setVisibility(View.VISIBLE);
        } else {
            classTypeList.setVisibility(View.INVISIBLE);
        }

        classTypeGridViewAdapter = new ClassTypeGridViewAdapter(classTypes_new);
        classTypeList.setAdapter(classTypeGridViewAdapter);
        classTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes classTypes_new, the same list given to the adapter, so grid positions
                // line up with it.
                ClassType clickClassType = classTypes_new.get(position);
                LoanActivity.ActionStart(getContext(), clickClassType);
            }
        });
    }

    public void setRecommendAdapter() {
        // A new adapter is created on each load. The click handler reads recommendProducts when
        // tapped, and that is the list this adapter was built from.
        recommendRecycleViewAdapter = new RecommendRecycleViewAdapter(recommendProducts);
        recommendList.setAdapter(recommendRecycleViewAdapter);
        recommendRecycleViewAdapter.setOnItemClickListener(new RecommendRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Product product = recommendProducts.get(position);
                ProductDetailActivity.ActionStart(getContext(), product);
            }
        });
    }

    private void setNotify() {
        // A missing or empty product list hides the notice. Otherwise each product becomes a
        // NotifyType carrying its name and quota range.
        if (recommendProducts == null || recommendProducts.size() == 0) {
            ll_notify.setVisibility(View.GONE);
        } else {
            isFirst = false;
            ll_notify.setVisibility(View.VISIBLE);
            // Cleared so a refresh does not append the products to the previous ticker items.
            notifyTypes.clear();
            for (int i = 0; i < recommendProducts.size(); i++) {

                Product product = recommendProducts.get(i);
                NotifyType notifyType = new NotifyType();
                notifyType.setName(product.getProduct_name());
                notifyType.setMaxCount(product.getProduct_quota_max());
                notifyType.setMinCount(product.getProduct_quota_min());

                notifyTypes.add(notifyType);
            }
            autoVerticalTextView.setList(getActivity(), notifyTypes);
            autoVerticalTextView.startScroll();
        }


    }

    private void setBanner() {
        List<Object> localImages = new ArrayList<>();
        // Each banner becomes a full image URL by putting Api.BASE_IMAGE_URL before its image
        // path. Page order follows bannerList, which the click handler uses to map a page position
        // back to its banner.
        for (int i = 0; i < bannerList.size(); i++) {
            BannerEntity bannerEntity = bannerList.get(i);
            localImages.add(Api.BASE_IMAGE_URL + bannerEntity.getImagePath());
        }
        mBanner.setPages(new CBViewHolderCreator() {
            @Override
            public LocalImageHolderView createHolder(View itemView) {
                return new LocalImageHolderView(getActivity(), itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_img_holder;
            }
        }, localImages)


                .setPageIndicator(new int[]{R.mipmap.n_carousel, R.mipmap.n_carousel_select})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                        // The detail screen gets a Product that holds only the banner's product
                        // id; its other fields keep their defaults.
                        int bannerProductId = bannerList.get(position).getImageProductId();
                        Product product = new Product();
                        product.setId(bannerProductId);

                        ProductDetailActivity.ActionStart(getContext(), product);


                    }
                })
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                    }
                })
                .setCanLoop(true)
                .startTurning(3000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the carousel only when banners were loaded and it is not already turning,
        // matching the stop in onPause.
        if (bannerList != null && bannerList.size() > 0 && mBanner != null) {
            if (!mBanner.isTurning()) {
                mBanner.startTurning();
            }
        }
        if (autoVerticalTextView != null && !isFirst) {
            autoVerticalTextView.startScroll();
        }
        // Page analytics start here and end in onPause under the same page name, so each visible
        // period is counted once.
        MobclickAgent.onPageStart("首页");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页");

        if (mBanner != null && mBanner.isTurning()) {
            mBanner.stopTurning();
        }
        if (autoVerticalTextView != null) {
            autoVerticalTextView.stopScroll();
        }
        // After the first pause, the notice scroll is restarted on every resume, even if setNotify
        // hid the notice.
        isFirst = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands teardown to the presenter that was created in lazyFetchData.
        homePresenter.onDestroy();
    }


    public interface PageCheckListenner {
        public void toXyk();
    }
}

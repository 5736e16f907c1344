/*
 * Shows a list of Product entries in a RecyclerView as loan_product_item rows with the product
 * image, name, maximum quota, loan time, success count and rate. onBindViewHolder builds the image
 * URL from Api.BASE_IMAGE_URL and the product's image path, and fills the text views. Clicks on
 * the whole row and on the productShenqing view go to the same RecycleClick callback.
 */
package com.dratenix.fangxinjie.ui.adapter;

import android.support.annotation.NonNull;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenix.fangxinjie.AppContext;
import com.dratenix.fangxinjie.R;
import com.dratenix.fangxinjie.entity.Product;
import com.dratenix.fangxinjie.interfaceclick.RecycleClick;
import com.dratenix.fangxinjie.model.api.Api;
import com.dratenix.fangxinjie.utils.GlideImageLoader;

import java.util.List;

/**
 * <p>描述：信贷产品</p>
 */

public class LoanItemAdapter extends RecyclerView.Adapter<LoanItemAdapter.ViewHolder> {

    /**
     * Package-visible and held by reference; must be non-null, since getItemCount and
     * onBindViewHolder use it without a check.
     */
    List<Product> productList;

    /**
     * Must be set through setRecycleClick before a click arrives, as both listeners call it
     * without a null check.
     */
    private RecycleClick recycleClick;

    public void setRecycleClick(RecycleClick recycleClick) {
        this.recycleClick = recycleClick;
    }

    public LoanItemAdapter(List<Product> productList) {
        this.productList = productList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loan_product_item,null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder,final  int position) {

        Product product = productList.get(position);

        // Plain string concatenation with no separator added, so a null image path appends the
        // text "null".
        String path = Api.BASE_IMAGE_URL+product.getProduct_img_path();

        // A new loader is created on each bind and given the instance from
        // AppContext.getInstance() as its context.
        GlideImageLoader loader = new GlideImageLoader();

        loader.displayImage(AppContext.getInstance(),path,viewHolder.productIcon);

        viewHolder.prodTitle.setText(product.getProduct_name());

        viewHolder.productQuotaMax.setText(product.getProduct_quota_max());

        viewHolder.productTv.setText("最高可借");

        viewHolder.productFastest.setText("放款时间："+product.getProduct_fastest());

        viewHolder.productCount.setText("成功贷款："+ product.getProduct_count());

        viewHolder.productRate.setText("综合利率："+product.getProduct_rate() );

        // Both listeners pass the clicked view, so the callback can tell the productShenqing view
        // from the rest of the row by the view's id; position is final so the anonymous classes
        // can capture it.
        viewHolder.productShenqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recycleClick.onItemClick(view,position);
            }
        });

        viewHolder.loanItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recycleClick.onItemClick(view,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * Holds the nine row views, filled by ButterKnife.bind through
     * LoanItemAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.product_icon)        ImageView productIcon;
        @BindView(R.id.prod_title)          TextView prodTitle;
        @BindView(R.id.product_shenqing)    TextView productShenqing;
        @BindView(R.id.product_quota_max)   TextView productQuotaMax;
        @BindView(R.id.product_tv)          TextView productTv;
        @BindView(R.id.product_fastest)     TextView productFastest;
        @BindView(R.id.product_rate)        TextView productRate;
        @BindView(R.id.product_count)       TextView productCount;
        @BindView(R.id.loan_item) PercentRelativeLayout loanItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}

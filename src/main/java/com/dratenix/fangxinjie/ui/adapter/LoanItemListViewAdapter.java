/*
 * Feeds an AdapterView with Product entries shown as loan_product_item views, reusing recycled
 * views through the ViewHolder in each view's tag. getView fills a view with the product image,
 * loaded from Api.BASE_IMAGE_URL plus the image path, and with the product's text fields. Clicks
 * on the productShenqing view go to the RecycleClick set through setRecycleClick.
 */
package com.dratenix.fangxinjie.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class LoanItemListViewAdapter extends BaseAdapter {

    /**
     * Held by reference; a null list counts as zero items in getCount.
     */
    List<Product> productList;

    /**
     * Must be set before the productShenqing view is clicked, since its listener calls it without
     * a null check.
     */
    private RecycleClick recycleClick;

    public void setRecycleClick(RecycleClick recycleClick) {
        this.recycleClick = recycleClick;
    }

    public LoanItemListViewAdapter(List<Product> productList) {
        this.productList = productList;
    }

    @Override
    public int getCount() {
        if(productList == null)
            return 0;
        return productList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position as an Integer, not the Product.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View contentView, ViewGroup viewGroup) {
        // Copied into a final local so the click listener below can capture it.
        final int position = i;
        ViewHolder holder = null;

        // Inflates and tags a holder only when there is no view to reuse; a reused view brings its
        // holder back from the tag.
        if(contentView == null){
            contentView  =  LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.loan_product_item,null);
            holder = new ViewHolder(contentView);
            contentView.setTag(holder);
        }
        else
            holder  = (ViewHolder) contentView.getTag();

        Product product = productList.get(i);

        String path = Api.BASE_IMAGE_URL+product.getProduct_img_path();

        GlideImageLoader loader = new GlideImageLoader();

        loader.displayImage(AppContext.getInstance(),path,holder.productIcon);

        holder.prodTitle.setText(product.getProduct_name());

        holder.productQuotaMax.setText(product.getProduct_quota_max());

        holder.productTv.setText("最高可借");

        holder.productFastest.setText("放款时间："+product.getProduct_fastest());

        // The count sits between a fixed prefix and a fixed suffix, so a count of 12 becomes
        // prefix + "12" + suffix.
        holder.productCount.setText("成功贷款："+ product.getProduct_count() + "人");

        holder.productRate.setText("综合利率："+product.getProduct_rate() );

        // A fresh listener replaces the one set for the view's previous position, so a reused view
        // reports its current position.
        holder.productShenqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recycleClick.onItemClick(view,position);
            }
        });

        return contentView;
    }

    /**
     * Plain holder kept in the view's tag; ButterKnife.bind fills its eight fields through
     * LoanItemListViewAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder {

        @BindView(R.id.product_icon)        ImageView productIcon;
        @BindView(R.id.prod_title)          TextView prodTitle;
        @BindView(R.id.product_shenqing)    TextView productShenqing;
        @BindView(R.id.product_quota_max)   TextView productQuotaMax;
        @BindView(R.id.product_tv)          TextView productTv;
        @BindView(R.id.product_fastest)     TextView productFastest;
        @BindView(R.id.product_rate)        TextView productRate;
        @BindView(R.id.product_count)       TextView productCount;

        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}

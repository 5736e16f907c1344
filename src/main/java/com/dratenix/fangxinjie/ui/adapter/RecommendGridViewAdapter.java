/*
 * Supplies rows for an AdapterView from a Product list, inflating recommend_item or reusing the
 * row view passed in. Each new row stores its ViewHolder as its tag, so a reused row gets its
 * bound views back without new lookups. getView fills the row from the product at that index, adds
 * a masked number built from telFirst, and shows the max quota scaled by a random factor. A null
 * list gives a count of zero.
 */
package com.dratenix.fangxinjie.ui.adapter;

import android.support.constraint.ConstraintLayout;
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
import com.dratenix.fangxinjie.model.api.Api;
import com.dratenix.fangxinjie.utils.GlideImageLoader;

import java.util.List;

public class RecommendGridViewAdapter extends BaseAdapter {
    private List<Product> products;
    private static String[] telFirst="134,135,136,137,138,139,150,151,152,157,158,159,182,183,184,187,188,147,178,130,131,132,155,156,185,186,145,176,133,153,180,181,189,177".split(",");
    public RecommendGridViewAdapter(List<Product> products) {
        this.products = products;
    }


    @Override
    public int getCount() {
        // With a null list the view shows no rows instead of failing on size().
        if (products == null){
            return 0;
        }else {
            return products.size();
        }
    }

    @Override
    public Object getItem(int i) {
        // Returns the index boxed as an Integer, not the Product; callers must read the list for
        // the product.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        View itemview = view;
        // A null view means there is nothing to reuse, so a row is inflated, bound and tagged. The
        // else branch relies on every reused row having been tagged here.
        if (itemview == null){
            itemview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recommend_item, null);
            viewHolder = new ViewHolder(itemview);
            itemview.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) itemview.getTag();
        }
        final Product product = products.get(i);
        String replace = product.getProduct_img_path();
        String url = Api.BASE_IMAGE_URL+replace;
        GlideImageLoader glideImageLoader = new GlideImageLoader();
        glideImageLoader.displayImage(AppContext.getInstance(),url,viewHolder.prodIcon);
        viewHolder.prodTitle.setText(product.getProduct_name());
        viewHolder.prodQuotaMax.setText(product.getProduct_quota_max());
        viewHolder.prodTv.setText("最高可借");
        String tel = getTel();
        viewHolder.prodMsg.setText("用户"+tel+"已成功借款");
        double memony = getMemony();
        // Integer.valueOf needs a plain integer string; text such as "5000.5" or an empty quota
        // throws NumberFormatException.
        double quota = Integer.valueOf(product.getProduct_quota_max());
        double v = memony * quota;
        // Example: factor 0.7 and quota 50000 give 35000.0, shown as "35000 元"; the cast drops any
        // fraction.
        viewHolder.prodMsgMemony.setText((int)v+ " 元");
        return itemview;
    }
    /**
     * A plain object that lives only as the row's tag; its constructor binds the annotated fields.
     */
    static class ViewHolder{
        @BindView(R.id.prod_icon)
        ImageView prodIcon;
        @BindView(R.id.prod_title)
        TextView prodTitle;
        @BindView(R.id.prod_quota_max)
        TextView prodQuotaMax;
        @BindView(R.id.prod_tv)
        TextView prodTv;
        @BindView(R.id.prod_msg)
        TextView prodMsg;
        @BindView(R.id.prod_msg_memony)
        TextView prodMsgMemony;
        @BindView(R.id.prod_shenqing)
        TextView prodShenqing;
        @BindView(R.id.recommed)
        ConstraintLayout constraintLayout;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
    /**
     * Math.random() * 4 + 6 truncated gives 6..9, so the factor is about 0.6, 0.7, 0.8 or 0.9,
     * with floating error because 0.1 has no exact binary form.
     */
    private double getMemony(){
        int random  = (int) (Math.random() * (10 - 6) + 6);
        double v = 0.1* random;
        return v;
    }
    /**
     * Builds a random telFirst entry, "***", and four digits from 0001 to 9100 by dropping the
     * leading 1 of 10001..19100.
     */
    private static String getTel() {
        int index = getNum(0, telFirst.length - 1);
        String first = telFirst[index];
        String thrid = String.valueOf(getNum(1, 9100) + 10000).substring(1);
        return first + "***" + thrid;
    }
    /**
     * Truncating Math.random() scaled by end - start + 1 and shifted by start gives an integer
     * from start to end inclusive.
     */
    public static int getNum(int start, int end) {
        return (int) (Math.random() * (end - start + 1) + start);
    }

}

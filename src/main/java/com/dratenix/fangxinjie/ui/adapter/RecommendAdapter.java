/*
 * Feeds a RecyclerView with one row per element of a Product list. onCreateViewHolder inflates
 * recommend_item and binds its views through ViewHolder. onBindViewHolder fills each row from the
 * product at that position: an image from Api.BASE_IMAGE_URL joined with the product's image path,
 * the name and max quota, plus a line built from a random telFirst entry and a random amount. Row
 * clicks go to the RecycleClick set through setRecycleClick. The list is stored by reference, so
 * changes to it reach the view only when the adapter is notified.
 */
package com.dratenix.fangxinjie.ui.adapter;

import android.support.constraint.ConstraintLayout;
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
import com.dratenix.fangxinjie.interfaceclick.RecycleShowBtm;
import com.dratenix.fangxinjie.model.api.Api;
import com.dratenix.fangxinjie.utils.GlideImageLoader;

import java.util.List;
import java.util.Random;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {
    private List<Product> products;
    /**
     * Entries are three-digit strings; getTel picks one at random as the visible head of a masked
     * number.
     */
    private static String[] telFirst="134,135,136,137,138,139,150,151,152,157,158,159,182,183,184,187,188,147,178,130,131,132,155,156,185,186,145,176,133,153,180,181,189,177".split(",");
    private RecycleClick recycleClick;

    private RecycleShowBtm recycleShowBtm;

    public void setRecycleShowBtm(RecycleShowBtm recycleShowBtm) {
        this.recycleShowBtm = recycleShowBtm;
    }

    public void setRecycleClick(RecycleClick recycleClick) {
        this.recycleClick = recycleClick;
    }

    public RecommendAdapter(List<Product> products) {
        this.products = products;
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup viewGroup, int i) {
        // With a null parent, the layout_ attributes on the root of recommend_item are not applied
        // to the row.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recommend_item,null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        final Product product = products.get(i);
        String replace = product.getProduct_img_path();
        // Plain concatenation adds no separator, so the base or the image path must supply the
        // slash.
        String url = Api.BASE_IMAGE_URL+replace;
        GlideImageLoader glideImageLoader = new GlideImageLoader();
        glideImageLoader.displayImage(AppContext.getInstance(),url,viewHolder.prodIcon);
        viewHolder.prodTitle.setText(product.getProduct_name());
        viewHolder.prodQuotaMax.setText(product.getProduct_quota_max());
        viewHolder.prodTv.setText("最高可借");
        // The masked number and the amount are new random values on every bind, so a row's text
        // changes each time it is rebound, for example after scrolling.
        String tel = getTel();
        viewHolder.prodMsg.setText("用户"+tel+"已成功借款");
        viewHolder.prodMsgMemony.setText(getMemony()+ " 元");
        viewHolder.constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the clicked view and the position this bind was called with.
                recycleClick.onItemClick(v, i);
            }
        });

    }



    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor, using the ids in the
     * annotations.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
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
        public ViewHolder( View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    /**
     * nextInt(8000000) gives 0..7999999. The modulo by 7990001 leaves 0..7990000 unchanged and
     * maps 7990001..7999999 to 0..9998, then 10000 is added, so results lie in 10000..8000000.
     * Example: 7995000 % 7990001 = 4999, which gives 14999.
     */
    private int getMemony(){
        Random random = new Random();
        return random.nextInt(8000000)%(7990000+1) + 10000;
    }

    /**
     * getNum(1, 9100) + 10000 is 10001..19100, and dropping the leading "1" leaves four digits
     * "0001".."9100". Example: 57 gives "10057", then "0057", for a result such as "138***0057".
     */
    private static String getTel() {
        int index = getNum(0, telFirst.length - 1);
        String first = telFirst[index];
        String thrid = String.valueOf(getNum(1, 9100) + 10000).substring(1);
        return first + "***" + thrid;
    }
    /**
     * Math.random() lies in [0, 1), so scaling by end - start + 1, adding start and truncating
     * gives start..end inclusive. Example: getNum(0, 33) gives 0..33 for the 34 telFirst entries.
     */
    public static int getNum(int start, int end) {
        return (int) (Math.random() * (end - start + 1) + start);
    }

}

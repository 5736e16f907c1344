/*
 * Feeds a RecyclerView from a Product list using the recommend_item_new layout. Each
 * ItemViewHolder installs one click listener when it is created, and updateUI, run on every bind,
 * records the current position. A click passes that stored position to the OnItemClickListener, if
 * one is set. updateUI loads a circular image, writes the quota bounds as a range in units of ten
 * thousand, and splits the rate text into a value and a rate label. A null list counts as zero
 * items.
 */
package com.dratenix.fangxinjie.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.dratenix.fangxinjie.model.api.Api;
import com.dratenix.fangxinjie.utils.GlideImageLoader;

import java.util.List;

public class RecommendRecycleViewAdapter extends RecyclerView.Adapter<RecommendRecycleViewAdapter.ItemViewHolder> {
    private List<Product> products;
    private static String[] telFirst="134,135,136,137,138,139,150,151,152,157,158,159,182,183,184,187,188,147,178,130,131,132,155,156,185,186,145,176,133,153,180,181,189,177".split(",");


    /**
     * Receives only the position of the tapped row, not the view or the product.
     */
    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    /**
     * May stay null; clicks are ignored until a listener is set.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public RecommendRecycleViewAdapter(List<Product> products) {
        this.products = products;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout_ attributes on the layout root are not applied to
        // the row.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_item_new,null);
        ItemViewHolder holder =new ItemViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder viewHolder, final int index) {
        // All the per-row work happens in the holder so it can keep the position that its click
        // listener reports.
        viewHolder.updateUI(index);
    }



    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing on size().
        if (products == null){
            return 0;
        }else {
            return products.size();
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    /**
     * Non-static so updateUI and the click handler can read the adapter's products and listener.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder{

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

        @BindView(R.id.tv_people_count)
        TextView tv_people_count;

        @BindView(R.id.tv_arrive_time)
        TextView tv_arrive_time;

        @BindView(R.id.prod_subtitle)
        TextView subTitle;

        /**
         * Starts at 0 and is overwritten by every updateUI call.
         */
        private int position = 0;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once per holder, not per bind; position is read at click time, so the latest
            // bind's position is reported.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onItemClick(position);
                    }
                }
            });

        }

        public void updateUI(int position){
            this.position = position;
            final Product product = products.get(position);

            // 图片显示
            String replace = product.getProduct_img_path();
            String url = Api.BASE_IMAGE_URL+replace;
            GlideImageLoader glideImageLoader = new GlideImageLoader();
            // Uses the circular variant of the loader, unlike the other adapters' displayImage.
            glideImageLoader.displayCircleImage(AppContext.getInstance(),url,prodIcon);

            // 名字
            prodTitle.setText(product.getProduct_name());

            // 最大额度
            String product_quota_max = product.getProduct_quota_max();
            // Both bounds are parsed only when the max is non-empty, and then the min must also be
            // an integer string. When the max is empty, the view is cleared.
            if(product_quota_max != null && !TextUtils.isEmpty(product_quota_max)){
                // Example: max "50000" and min "1000" give 5.0 and 0.1, shown as "0.1~5.0万".
                // String.format rounds to one decimal and uses the default locale's decimal
                // separator.
                int max = Integer.parseInt(product_quota_max);
                int min = Integer.parseInt(product.getProduct_quota_min());

                String maxString = String.format("%.1f",(max/10000.0));
                String minString = String.format("%.1f",(min/10000.0));
                prodQuotaMax.setText(minString + "~" + maxString + "万");
            }else{
                prodQuotaMax.setText("");
            }

            // 到账时间
            tv_arrive_time.setText(product.getProduct_fastest());

            // 申请人数
            tv_people_count.setText(product.getProduct_count() + "");

            subTitle.setText(product.getProduct_detail());

            String product_rate = product.getProduct_rate();
            // "0.05%/日" shows "0.05%" with the daily-rate label. With no slash the whole text is
            // shown. If the suffix matches none of the units, the label is the plain "参考利率".
            prodMsgMemony.setText("参考利率");
            // split drops trailing empty parts, so "5%/" gives one part and the else branch shows
            // "5%/" unchanged.
            String[] split = product_rate.split("/");
            if(split.length > 1){
                prodMsg.setText(split[0]);
                // Units are checked in the order 年, 月, 日 and only in the second part, so "1%/月"
                // gets the monthly label; parts after a second slash are ignored.
                if(split[1].contains("年")){
                    prodMsgMemony.setText("参考年利率");
                }else if(split[1].contains("月")){
                    prodMsgMemony.setText("参考月利率");
                }else if(split[1].contains("日")){
                    prodMsgMemony.setText("参考日利率");
                }
            }else{
                prodMsg.setText(product_rate);
            }
        }

    }

    private double getMemony(){
        int random  = (int) (Math.random() * (10 - 6) + 6);
        double v = 0.1* random;
        return v;
    }
    private static String getTel() {
        int index = getNum(0, telFirst.length - 1);
        String first = telFirst[index];
        return first;
    }
    /**
     * Truncating Math.random() scaled by end - start + 1 and shifted by start gives start..end
     * inclusive, e.g. 0..33 for getNum(0, 33).
     */
    public static int getNum(int start, int end) {
        return (int) (Math.random() * (end - start + 1) + start);
    }

}

/*
 * Shows one list row per application record. Each row gets the product name, rate, apply time,
 * money and term ranges, and a round logo loaded from the image base URL. Both row buttons report
 * taps through the single RecycleClick callback that the owner registers with setRecycleClick, and
 * that callback tells them apart by the tapped view. The constructor's list is read directly, so
 * changes to it show only after the owner notifies the adapter.
 */
package com.dratenix.fangxinjie.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenix.fangxinjie.AppContext;
import com.dratenix.fangxinjie.R;
import com.dratenix.fangxinjie.entity.ApplyStatistics;
import com.dratenix.fangxinjie.interfaceclick.RecycleClick;
import com.dratenix.fangxinjie.model.api.Api;
import com.dratenix.fangxinjie.utils.GlideImageLoader;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> {
    /**
     * This must be set before either button is tapped, because the listeners read this field at
     * tap time, not at bind time.
     */
    RecycleClick recycleClick;

    public void setRecycleClick(RecycleClick recycleClick) {
        this.recycleClick = recycleClick;
    }

    List<ApplyStatistics.ApplyStatistic> applyStatistic;

    public RecordAdapter(List<ApplyStatistics.ApplyStatistic> applyStatistic) {
        this.applyStatistic = applyStatistic;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.record_item, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        ApplyStatistics.ApplyStatistic applyStatistic = this.applyStatistic.get(position);
        viewHolder.tv_name.setText(applyStatistic.getProductName());
        viewHolder.tv_rate.setText(applyStatistic.getRate());
        // For min 500 and max 3000 the money reads "500~3000元". The term is built the same way,
        // with 天 appended.
        viewHolder.tv_money.setText(applyStatistic.getMinMoney()+"~"+applyStatistic.getMaxMoney()+"元");
        viewHolder.tv_time.setText(applyStatistic.getApplyTime());
        viewHolder.tv_term.setText(applyStatistic.getMinTerm()+"~"+applyStatistic.getMaxTerm()+"天");

        // The logo URL is the image base URL followed by getLogo. A new loader is created on each
        // bind, and it uses the application context rather than the row's.
        String imageUrl = Api.BASE_IMAGE_URL + applyStatistic.getLogo();
        new GlideImageLoader().displayCircleImage(AppContext.getInstance(), imageUrl, viewHolder.img_logo);
        viewHolder.btn_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured at bind time together with the tapped button, so
                // one callback serves both buttons.
                recycleClick.onItemClick(view, position);
            }
        });
        viewHolder.btn_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recycleClick.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return applyStatistic.size() > 0 ? applyStatistic.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.jiludaikuan_lv_item_img_logo) ImageView img_logo;
        @BindView(R.id.jiludaikuan_lv_item_tv_name) TextView tv_name;
        @BindView(R.id.jiludaikuan_lv_item_tv_time) TextView tv_time;
        @BindView(R.id.jiludaikuan_lv_item_tv_money) TextView tv_money;
        @BindView(R.id.jiludaikuan_lv_item_tv_term) TextView tv_term;
        @BindView(R.id.jiludaikuan_lv_item_tv_rate) TextView tv_rate;

        @BindView(R.id.jiludaikuan_lv_item_btn_phone) Button btn_phone;
        @BindView(R.id.jiludaikuan_lv_item_btn_check) Button btn_check;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

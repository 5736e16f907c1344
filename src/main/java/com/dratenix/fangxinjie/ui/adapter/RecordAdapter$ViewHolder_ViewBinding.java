/*
 * Binds the eight row views of a RecordAdapter.ViewHolder by id and later clears them. The
 * constructor looks up each view in the row's root and writes it straight into the holder's
 * fields, so the holder must already exist. unbind nulls those same fields and may run only once.
 */
package com.dratenix.fangxinjie.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenix.fangxinjie.R;

public class RecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecordAdapter.ViewHolder target;

  @UiThread
  public RecordAdapter$ViewHolder_ViewBinding(RecordAdapter.ViewHolder target, View source) {
    this.target = target;

    target.img_logo = Utils.findRequiredViewAsType(source, R.id.jiludaikuan_lv_item_img_logo, "field 'img_logo'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.jiludaikuan_lv_item_tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.jiludaikuan_lv_item_tv_time, "field 'tv_time'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.jiludaikuan_lv_item_tv_money, "field 'tv_money'", TextView.class);
    target.tv_term = Utils.findRequiredViewAsType(source, R.id.jiludaikuan_lv_item_tv_term, "field 'tv_term'", TextView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.jiludaikuan_lv_item_tv_rate, "field 'tv_rate'", TextView.class);
    target.btn_phone = Utils.findRequiredViewAsType(source, R.id.jiludaikuan_lv_item_btn_phone, "field 'btn_phone'", Button.class);
    target.btn_check = Utils.findRequiredViewAsType(source, R.id.jiludaikuan_lv_item_btn_check, "field 'btn_check'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled first, so a second call hits the null check and
    // throws instead of clearing twice.
    RecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_logo = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_money = null;
    target.tv_term = null;
    target.tv_rate = null;
    target.btn_phone = null;
    target.btn_check = null;
  }
}

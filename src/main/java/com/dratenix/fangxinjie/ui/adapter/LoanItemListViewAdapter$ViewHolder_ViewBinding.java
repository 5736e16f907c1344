/*
 * Connects a LoanItemListViewAdapter.ViewHolder to eight views of a loan_product_item view: the
 * product icon and seven text views. The constructor finds each view under the given root and
 * stores it in the holder; unbind nulls the same eight fields so the holder no longer references
 * the views.
 */
package com.dratenix.fangxinjie.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenix.fangxinjie.R;

public class LoanItemListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LoanItemListViewAdapter.ViewHolder target;

  @UiThread
  public LoanItemListViewAdapter$ViewHolder_ViewBinding(LoanItemListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws when an id is missing or names a view of another type, so the layout must hold all
    // eight ids; the quoted string names the field in that error.
    target.productIcon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'productIcon'", ImageView.class);
    target.prodTitle = Utils.findRequiredViewAsType(source, R.id.prod_title, "field 'prodTitle'", TextView.class);
    target.productShenqing = Utils.findRequiredViewAsType(source, R.id.product_shenqing, "field 'productShenqing'", TextView.class);
    target.productQuotaMax = Utils.findRequiredViewAsType(source, R.id.product_quota_max, "field 'productQuotaMax'", TextView.class);
    target.productTv = Utils.findRequiredViewAsType(source, R.id.product_tv, "field 'productTv'", TextView.class);
    target.productFastest = Utils.findRequiredViewAsType(source, R.id.product_fastest, "field 'productFastest'", TextView.class);
    target.productRate = Utils.findRequiredViewAsType(source, R.id.product_rate, "field 'productRate'", TextView.class);
    target.productCount = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'productCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanItemListViewAdapter.ViewHolder target = this.target;
    // Guards against a second unbind: the first sets target to null, so a repeat throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productIcon = null;
    target.prodTitle = null;
    target.productShenqing = null;
    target.productQuotaMax = null;
    target.productTv = null;
    target.productFastest = null;
    target.productRate = null;
    target.productCount = null;
  }
}

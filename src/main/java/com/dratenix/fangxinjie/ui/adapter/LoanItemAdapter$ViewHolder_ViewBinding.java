/*
 * Connects a LoanItemAdapter.ViewHolder to the nine views of a loan_product_item row: the icon,
 * seven text views and the PercentRelativeLayout around them. The constructor finds each view
 * under the row's root and writes it into the holder, and unbind clears the holder's fields again.
 */
package com.dratenix.fangxinjie.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenix.fangxinjie.R;

public class LoanItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LoanItemAdapter.ViewHolder target;

  @UiThread
  public LoanItemAdapter$ViewHolder_ViewBinding(LoanItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent under source or the view has another type, so a
    // layout missing any of these nine ids fails when the holder is built.
    target.productIcon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'productIcon'", ImageView.class);
    target.prodTitle = Utils.findRequiredViewAsType(source, R.id.prod_title, "field 'prodTitle'", TextView.class);
    target.productShenqing = Utils.findRequiredViewAsType(source, R.id.product_shenqing, "field 'productShenqing'", TextView.class);
    target.productQuotaMax = Utils.findRequiredViewAsType(source, R.id.product_quota_max, "field 'productQuotaMax'", TextView.class);
    target.productTv = Utils.findRequiredViewAsType(source, R.id.product_tv, "field 'productTv'", TextView.class);
    target.productFastest = Utils.findRequiredViewAsType(source, R.id.product_fastest, "field 'productFastest'", TextView.class);
    target.productRate = Utils.findRequiredViewAsType(source, R.id.product_rate, "field 'productRate'", TextView.class);
    target.productCount = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'productCount'", TextView.class);
    target.loanItem = Utils.findRequiredViewAsType(source, R.id.loan_item, "field 'loanItem'", PercentRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local and nulling the field first means a repeated unbind throws at
    // the check below instead of clearing the holder a second time.
    LoanItemAdapter.ViewHolder target = this.target;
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
    target.loanItem = null;
  }
}

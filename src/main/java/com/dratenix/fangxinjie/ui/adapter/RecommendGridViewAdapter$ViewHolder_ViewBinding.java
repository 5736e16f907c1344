/*
 * Looks up each view field of RecommendGridViewAdapter.ViewHolder in a row view by resource id and
 * stores it, then clears the fields on unbind. The constructor fills all eight fields through
 * Utils.findRequiredViewAsType, whose description string names the field in its error text. After
 * that, unbind can succeed only once: it drops its target reference, and a later call finds null
 * and throws.
 */
package com.dratenix.fangxinjie.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenix.fangxinjie.R;

public class RecommendGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder from construction until the first unbind, after which null marks the
   * bindings as cleared.
   */
  private RecommendGridViewAdapter.ViewHolder target;

  @UiThread
  public RecommendGridViewAdapter$ViewHolder_ViewBinding(RecommendGridViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.prodIcon = Utils.findRequiredViewAsType(source, R.id.prod_icon, "field 'prodIcon'", ImageView.class);
    target.prodTitle = Utils.findRequiredViewAsType(source, R.id.prod_title, "field 'prodTitle'", TextView.class);
    target.prodQuotaMax = Utils.findRequiredViewAsType(source, R.id.prod_quota_max, "field 'prodQuotaMax'", TextView.class);
    target.prodTv = Utils.findRequiredViewAsType(source, R.id.prod_tv, "field 'prodTv'", TextView.class);
    target.prodMsg = Utils.findRequiredViewAsType(source, R.id.prod_msg, "field 'prodMsg'", TextView.class);
    target.prodMsgMemony = Utils.findRequiredViewAsType(source, R.id.prod_msg_memony, "field 'prodMsgMemony'", TextView.class);
    target.prodShenqing = Utils.findRequiredViewAsType(source, R.id.prod_shenqing, "field 'prodShenqing'", TextView.class);
    // The field constraintLayout comes from id recommed, so the id and the field name must be kept
    // paired by hand.
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.recommed, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendGridViewAdapter.ViewHolder target = this.target;
    // Throws on a second call because the first one cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the holder from keeping the row's views reachable.
    target.prodIcon = null;
    target.prodTitle = null;
    target.prodQuotaMax = null;
    target.prodTv = null;
    target.prodMsg = null;
    target.prodMsgMemony = null;
    target.prodShenqing = null;
    target.constraintLayout = null;
  }
}

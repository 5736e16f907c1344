/*
 * Looks up each view field of RecommendAdapter.ViewHolder in a row view by resource id and stores
 * it, then clears the fields again on unbind. The constructor fills all eight fields through
 * Utils.findRequiredViewAsType, whose description string names the field in its error text. After
 * that, unbind can succeed only once: it drops the target reference, so a second call finds null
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

public class RecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; null means the bindings are already
   * cleared.
   */
  private RecommendAdapter.ViewHolder target;

  @UiThread
  public RecommendAdapter$ViewHolder_ViewBinding(RecommendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.prodIcon = Utils.findRequiredViewAsType(source, R.id.prod_icon, "field 'prodIcon'", ImageView.class);
    target.prodTitle = Utils.findRequiredViewAsType(source, R.id.prod_title, "field 'prodTitle'", TextView.class);
    target.prodQuotaMax = Utils.findRequiredViewAsType(source, R.id.prod_quota_max, "field 'prodQuotaMax'", TextView.class);
    target.prodTv = Utils.findRequiredViewAsType(source, R.id.prod_tv, "field 'prodTv'", TextView.class);
    target.prodMsg = Utils.findRequiredViewAsType(source, R.id.prod_msg, "field 'prodMsg'", TextView.class);
    target.prodMsgMemony = Utils.findRequiredViewAsType(source, R.id.prod_msg_memony, "field 'prodMsgMemony'", TextView.class);
    target.prodShenqing = Utils.findRequiredViewAsType(source, R.id.prod_shenqing, "field 'prodShenqing'", TextView.class);
    // The field constraintLayout is filled from id recommed, not from an id matching its name, so
    // renaming either one must keep the pair in step.
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.recommed, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAdapter.ViewHolder target = this.target;
    // A second call fails here because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the holder from keeping the row's views reachable after unbinding.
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

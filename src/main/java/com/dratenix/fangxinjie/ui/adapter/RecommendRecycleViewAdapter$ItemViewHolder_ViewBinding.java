/*
 * Looks up each of the ten view fields of RecommendRecycleViewAdapter.ItemViewHolder in a row view
 * by resource id and stores it, then clears them on unbind. The constructor fills the fields
 * through Utils.findRequiredViewAsType, whose description string names the field in its error
 * text. unbind can succeed only once, since it nulls its target reference and a later call throws.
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

public class RecommendRecycleViewAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private RecommendRecycleViewAdapter.ItemViewHolder target;

  @UiThread
  public RecommendRecycleViewAdapter$ItemViewHolder_ViewBinding(RecommendRecycleViewAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.prodIcon = Utils.findRequiredViewAsType(source, R.id.prod_icon, "field 'prodIcon'", ImageView.class);
    target.prodTitle = Utils.findRequiredViewAsType(source, R.id.prod_title, "field 'prodTitle'", TextView.class);
    target.prodQuotaMax = Utils.findRequiredViewAsType(source, R.id.prod_quota_max, "field 'prodQuotaMax'", TextView.class);
    target.prodTv = Utils.findRequiredViewAsType(source, R.id.prod_tv, "field 'prodTv'", TextView.class);
    target.prodMsg = Utils.findRequiredViewAsType(source, R.id.prod_msg, "field 'prodMsg'", TextView.class);
    target.prodMsgMemony = Utils.findRequiredViewAsType(source, R.id.prod_msg_memony, "field 'prodMsgMemony'", TextView.class);
    target.prodShenqing = Utils.findRequiredViewAsType(source, R.id.prod_shenqing, "field 'prodShenqing'", TextView.class);
    // These three fields must exist in the inflated layout; each lookup fails with its field
    // description when the id is absent.
    target.tv_people_count = Utils.findRequiredViewAsType(source, R.id.tv_people_count, "field 'tv_people_count'", TextView.class);
    target.tv_arrive_time = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tv_arrive_time'", TextView.class);
    // The field subTitle is read from id prod_subtitle, so its name and id must be kept paired by
    // hand.
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.prod_subtitle, "field 'subTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendRecycleViewAdapter.ItemViewHolder target = this.target;
    // A repeated unbind is rejected here because the reference was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten fields are nulled so the holder no longer keeps the row's views reachable.
    target.prodIcon = null;
    target.prodTitle = null;
    target.prodQuotaMax = null;
    target.prodTv = null;
    target.prodMsg = null;
    target.prodMsgMemony = null;
    target.prodShenqing = null;
    target.tv_people_count = null;
    target.tv_arrive_time = null;
    target.subTitle = null;
  }
}

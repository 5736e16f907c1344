/*
 * Fills each @BindView field of MainActivity by looking up its id in a source view and casting it,
 * and unbind sets those fields back to null. The constructor must run before MainActivity touches
 * any bound view, and unbind may be called only once.
 */
package com.dratenix.fangxinjie.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenix.fangxinjie.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit source, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this throw, and the quoted field name goes into
    // the error text.
    target.titleChooseTitle = Utils.findRequiredViewAsType(source, R.id.title_choose_title, "field 'titleChooseTitle'", TextView.class);
    target.titleChooseChoose = Utils.findRequiredViewAsType(source, R.id.title_choose_choose, "field 'titleChooseChoose'", TextView.class);
    target.mainTop = Utils.findRequiredViewAsType(source, R.id.main_top, "field 'mainTop'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.main_vp, "field 'viewPager'", ViewPager.class);
    target.bottomHome = Utils.findRequiredViewAsType(source, R.id.bottom_home, "field 'bottomHome'", LinearLayout.class);
    target.bottomMe = Utils.findRequiredViewAsType(source, R.id.bottom_me, "field 'bottomMe'", LinearLayout.class);
    target.mainLin = Utils.findRequiredViewAsType(source, R.id.main_lin, "field 'mainLin'", LinearLayout.class);
    target.iv_home = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'iv_home'", ImageView.class);
    target.iv_me = Utils.findRequiredViewAsType(source, R.id.iv_me, "field 'iv_me'", ImageView.class);
    target.bottomCredit = Utils.findRequiredViewAsType(source, R.id.bottom_credit, "field 'bottomCredit'", LinearLayout.class);
    target.bottomFind = Utils.findRequiredViewAsType(source, R.id.bottom_find, "field 'bottomFind'", LinearLayout.class);
    target.iv_find = Utils.findRequiredViewAsType(source, R.id.iv_find, "field 'iv_find'", ImageView.class);
    target.iv_credit = Utils.findRequiredViewAsType(source, R.id.iv_credit, "field 'iv_credit'", ImageView.class);
    target.tv_credit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'tv_credit'", TextView.class);
    target.tv_find = Utils.findRequiredViewAsType(source, R.id.tv_find, "field 'tv_find'", TextView.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.tv_me = Utils.findRequiredViewAsType(source, R.id.tv_me, "field 'tv_me'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is cleared, so the activity holds no view references after unbinding.
    target.titleChooseTitle = null;
    target.titleChooseChoose = null;
    target.mainTop = null;
    target.viewPager = null;
    target.bottomHome = null;
    target.bottomMe = null;
    target.mainLin = null;
    target.iv_home = null;
    target.iv_me = null;
    target.bottomCredit = null;
    target.bottomFind = null;
    target.iv_find = null;
    target.iv_credit = null;
    target.tv_credit = null;
    target.tv_find = null;
    target.tv_home = null;
    target.tv_me = null;
  }
}

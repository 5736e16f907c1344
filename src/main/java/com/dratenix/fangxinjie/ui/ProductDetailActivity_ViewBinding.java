/*
 * Connects ProductDetailActivity's annotated fields to the views in its layout and sends clicks on
 * the back and apply views to viewOnClick. The constructor finds each view by id and assigns it to
 * the matching field. It keeps the two clickable views so that unbind can detach their listeners
 * and clear every field again. After unbind the same binding cannot be used again.
 */
package com.dratenix.fangxinjie.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenix.fangxinjie.R;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  private ProductDetailActivity target;

  private View backHomeView;

  private View infoBtnRegistView;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Looks up views in the window's decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that names this field and method when the
    // layout has no view with this id. A layout change therefore fails here, at binding time.
    view = Utils.findRequiredView(source, R.id.back_home, "field 'backHome' and method 'viewOnClick'");
    target.backHome = Utils.castView(view, R.id.back_home, "field 'backHome'", TextView.class);
    // The view is kept so that unbind can remove the click listener later.
    backHomeView = view;
    // The debouncing listener drops a second click that comes before the first one has finished,
    // so a fast double tap calls viewOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    target.titleChooseTitle = Utils.findRequiredViewAsType(source, R.id.title_choose_title, "field 'titleChooseTitle'", TextView.class);
    target.titleChooseChoose = Utils.findRequiredViewAsType(source, R.id.title_choose_choose, "field 'titleChooseChoose'", TextView.class);
    target.mainTop = Utils.findRequiredViewAsType(source, R.id.main_top, "field 'mainTop'", RelativeLayout.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.info_img_logo, "field 'img_logo'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.info_tv_name, "field 'tv_name'", TextView.class);
    target.tv_loans_scope = Utils.findRequiredViewAsType(source, R.id.info_tv_loans_scope, "field 'tv_loans_scope'", TextView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.info_tv_rate, "field 'tv_rate'", TextView.class);
    target.tv_term_range = Utils.findRequiredViewAsType(source, R.id.info_tv_term_range, "field 'tv_term_range'", TextView.class);
    target.tv_loan_time = Utils.findRequiredViewAsType(source, R.id.info_tv_loan_time, "field 'tv_loan_time'", TextView.class);
    target.tv_ac = Utils.findRequiredViewAsType(source, R.id.info_tv_ac, "field 'tv_ac'", TextView.class);
    target.tv_mi = Utils.findRequiredViewAsType(source, R.id.info_tv_mi, "field 'tv_mi'", TextView.class);
    target.tv_applicant = Utils.findRequiredViewAsType(source, R.id.info_tv_applicant, "field 'tv_applicant'", TextView.class);
    target.tv_repay_method = Utils.findRequiredViewAsType(source, R.id.info_tv_repay_method, "field 'tv_repay_method'", TextView.class);
    target.tv_detailed = Utils.findRequiredViewAsType(source, R.id.info_tv_detailed, "field 'tv_detailed'", TextView.class);
    // The same view variable is reused here. The back button has already been stored in
    // backHomeView, so its listener is still reachable.
    view = Utils.findRequiredView(source, R.id.info_btn_regist, "field 'infoBtnRegist' and method 'viewOnClick'");
    target.infoBtnRegist = Utils.castView(view, R.id.info_btn_regist, "field 'infoBtnRegist'", Button.class);
    infoBtnRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backHome = null;
    target.titleChooseTitle = null;
    target.titleChooseChoose = null;
    target.mainTop = null;
    target.img_logo = null;
    target.tv_name = null;
    target.tv_loans_scope = null;
    target.tv_rate = null;
    target.tv_term_range = null;
    target.tv_loan_time = null;
    target.tv_ac = null;
    target.tv_mi = null;
    target.tv_applicant = null;
    target.tv_repay_method = null;
    target.tv_detailed = null;
    target.infoBtnRegist = null;

    // The listeners are removed so the views stop holding a reference to this binding and its
    // activity.
    backHomeView.setOnClickListener(null);
    backHomeView = null;
    infoBtnRegistView.setOnClickListener(null);
    infoBtnRegistView = null;
  }
}

/*
 * Connects the product-list screen's list, title texts, back label and refresh container to a
 * LoanActivity by id. unbind() clears them so the activity holds no views after teardown. When no
 * root view is passed, binding uses the decor view.
 */
package com.dratenix.fangxinjie.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenix.fangxinjie.R;
import com.dratenix.fangxinjie.utils.MyListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class LoanActivity_ViewBinding implements Unbinder {
  private LoanActivity target;

  @UiThread
  public LoanActivity_ViewBinding(LoanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanActivity_ViewBinding(LoanActivity target, View source) {
    this.target = target;

    // The list is cast to MyListView, so the layout must declare that class under load_list; a
    // view of another class there makes this lookup throw.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.load_list, "field 'recyclerView'", MyListView.class);
    target.titleChooseTitle = Utils.findRequiredViewAsType(source, R.id.title_choose_title, "field 'titleChooseTitle'", TextView.class);
    target.titleChooseChoose = Utils.findRequiredViewAsType(source, R.id.title_choose_choose, "field 'titleChooseChoose'", TextView.class);
    target.back_home = Utils.findRequiredViewAsType(source, R.id.back_home, "field 'back_home'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.loan_refresh, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanActivity target = this.target;
    // Calling unbind() twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleChooseTitle = null;
    target.titleChooseChoose = null;
    target.back_home = null;
    target.refreshLayout = null;
  }
}

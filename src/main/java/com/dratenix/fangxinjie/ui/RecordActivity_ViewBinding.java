/*
 * Connects RecordActivity's fields to its layout views and sends clicks on the back view to
 * onClickView. unbind clears the fields and removes the listener, and it may only be called once.
 */
package com.dratenix.fangxinjie.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenix.fangxinjie.R;

public class RecordActivity_ViewBinding implements Unbinder {
  private RecordActivity target;

  private View backHomeView;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target) {
    // Uses the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordActivity_ViewBinding(final RecordActivity target, View source) {
    this.target = target;

    View view;
    // Binding throws if the layout has no view with this id, and the message names the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.back_home, "field 'backHome' and method 'onClickView'");
    target.backHome = Utils.castView(view, R.id.back_home, "field 'backHome'", TextView.class);
    backHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.titleTitle = Utils.findRequiredViewAsType(source, R.id.title_choose_title, "field 'titleTitle'", TextView.class);
    target.recycleHistory = Utils.findRequiredViewAsType(source, R.id.recycle_history, "field 'recycleHistory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backHome = null;
    target.titleTitle = null;
    target.recycleHistory = null;

    // Removing the listener drops the view's reference to this binding and the activity.
    backHomeView.setOnClickListener(null);
    backHomeView = null;
  }
}

/*
 * Connects a ClassTypeGridViewAdapter.ViewHolder to the icon, title and container of one
 * classtype_item view, finding each under the given root in the constructor and releasing them in
 * unbind.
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

public class ClassTypeGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassTypeGridViewAdapter.ViewHolder target;

  @UiThread
  public ClassTypeGridViewAdapter$ViewHolder_ViewBinding(ClassTypeGridViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws when a view is missing or of another type; the field name string is only used in that
    // message.
    target.classtype_icon = Utils.findRequiredViewAsType(source, R.id.classtype_icon, "field 'classtype_icon'", ImageView.class);
    target.icon_title = Utils.findRequiredViewAsType(source, R.id.icon_title, "field 'icon_title'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.classtype_item, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassTypeGridViewAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classtype_icon = null;
    target.icon_title = null;
    target.constraintLayout = null;
  }
}

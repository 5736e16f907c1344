/*
 * Connects a ClassTypeAdapter.ViewHolder to the three views of one class type row: the constructor
 * finds each view under the row's root and stores it in the holder, and unbind drops those
 * references.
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

public class ClassTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassTypeAdapter.ViewHolder target;

  @UiThread
  public ClassTypeAdapter$ViewHolder_ViewBinding(ClassTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when no view has the id or the view is of another type; the quoted field
    // name only labels that error.
    target.classtype_icon = Utils.findRequiredViewAsType(source, R.id.classtype_icon, "field 'classtype_icon'", ImageView.class);
    target.icon_title = Utils.findRequiredViewAsType(source, R.id.icon_title, "field 'icon_title'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.classtype_item, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind fail at the check above.
    this.target = null;

    target.classtype_icon = null;
    target.icon_title = null;
    target.constraintLayout = null;
  }
}

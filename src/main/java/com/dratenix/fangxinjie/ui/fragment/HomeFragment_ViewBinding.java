/*
 * Binds HomeFragment's view fields to views in its inflated layout and clears them again. The
 * constructor looks up each id in source and casts it to the field's type, failing with a message
 * that names the field when a view is missing or has the wrong type. unbind nulls every field and
 * throws on a second call. The fields are assigned directly from this class in the same package,
 * so HomeFragment must keep them non-private.
 */
package com.dratenix.fangxinjie.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dratenix.fangxinjie.R;
import com.dratenix.fangxinjie.utils.MyGridView;
import com.dratenix.fangxinjie.view.AutoVerticalTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Runs on the UI thread once the layout is inflated, because every lookup searches source.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is of another type, naming
    // the field in the message.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'mBanner'", ConvenientBanner.class);
    // Matched by class, so the layout must declare MyGridView itself, not a plain GridView.
    target.classTypeList = Utils.findRequiredViewAsType(source, R.id.classtype_list, "field 'classTypeList'", MyGridView.class);
    // Looked up as the RefreshLayout interface, so the layout view must implement it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.recomed_refresh, "field 'refreshLayout'", RefreshLayout.class);
    // Binding only finds the RecyclerView; its layout manager and adapter must be set elsewhere
    // before it shows anything.
    target.recommendList = Utils.findRequiredViewAsType(source, R.id.recommend_list, "field 'recommendList'", RecyclerView.class);
    target.titleChooseTitle = Utils.findRequiredViewAsType(source, R.id.title_choose_title, "field 'titleChooseTitle'", TextView.class);
    target.recycleBotm = Utils.findRequiredViewAsType(source, R.id.recycle_botm, "field 'recycleBotm'", LinearLayout.class);
    target.ll_notify = Utils.findRequiredViewAsType(source, R.id.ll_notify, "field 'll_notify'", LinearLayout.class);
    // Requires the auto_notify view in the layout to be an AutoVerticalTextView.
    target.autoVerticalTextView = Utils.findRequiredViewAsType(source, R.id.auto_notify, "field 'autoVerticalTextView'", AutoVerticalTextView.class);
    target.mainTop = Utils.findRequiredViewAsType(source, R.id.main_top, "field 'mainTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Makes unbind single-use: the first call clears target, and a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to its old view hierarchy, so those views
    // can be freed once the view is destroyed.
    target.mBanner = null;
    target.classTypeList = null;
    target.refreshLayout = null;
    target.recommendList = null;
    target.titleChooseTitle = null;
    target.recycleBotm = null;
    target.ll_notify = null;
    target.autoVerticalTextView = null;
    target.mainTop = null;
  }
}

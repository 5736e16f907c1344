/*
 * Binds SettingActivity's views to its fields and routes clicks on seven of them to the activity's
 * onClick. Each clickable view is found once, cast when it also backs a field, kept in its own
 * private field and given a DebouncingOnClickListener, which filters out rapid repeat clicks. The
 * two protocol rows have no field in the activity and are bound only for their click. unbind nulls
 * the activity fields, then removes each kept listener, and can run only once.
 */
package com.dratenix.fangxinjie.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenix.fangxinjie.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These seven fields keep the clickable views, so unbind can remove their listeners without
   * looking them up again.
   */
  private View view2131296300;

  private View view2131296539;

  private View view2131296540;

  private View view2131296541;

  private View view2131296544;

  private View view2131296542;

  private View view2131296546;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view, so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView lets one lookup serve both the field and the click
    // listener; the description string appears only in the failure message.
    view = Utils.findRequiredView(source, R.id.back_home, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.back_home, "field 'img_back'", TextView.class);
    view2131296300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through, so onClick can branch on its id.
        target.onClick(clicked);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_choose_title, "field 'tv_title'", TextView.class);
    target.titlerigth = Utils.findRequiredViewAsType(source, R.id.title_choose_choose, "field 'titlerigth'", TextView.class);
    target.mainTop = Utils.findRequiredViewAsType(source, R.id.main_top, "field 'mainTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.shezhi_lin_jieshao, "field 'lin_jieshao' and method 'onClick'");
    target.lin_jieshao = Utils.castView(view, R.id.shezhi_lin_jieshao, "field 'lin_jieshao'", LinearLayout.class);
    view2131296541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shezhi_lin_hezuo, "field 'lin_hezuo' and method 'onClick'");
    target.lin_hezuo = Utils.castView(view, R.id.shezhi_lin_hezuo, "field 'lin_hezuo'", LinearLayout.class);
    view2131296540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shezhi_lin_guanyu, "field 'lin_guanyu' and method 'onClick'");
    target.lin_guanyu = Utils.castView(view, R.id.shezhi_lin_guanyu, "field 'lin_guanyu'", LinearLayout.class);
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shezhi_quit, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.shezhi_quit, "field 'button'", Button.class);
    view2131296546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.shezhi_lin_privacy_tv, "field 'tvPrivacy'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.shezhi_lin_register_tv, "field 'tvRegister'", TextView.class);
    // This row has no matching activity field, so it is only found and given a listener.
    view = Utils.findRequiredView(source, R.id.shezhi_lin_register, "method 'onClick'");
    view2131296544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shezhi_lin_privacy, "method 'onClick'");
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target also serves as the bound flag: a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.tv_title = null;
    target.titlerigth = null;
    target.mainTop = null;
    target.lin_jieshao = null;
    target.lin_hezuo = null;
    target.lin_guanyu = null;
    target.button = null;
    target.tvPrivacy = null;
    target.tvRegister = null;

    // Removing the listeners stops later clicks from reaching onClick on an activity whose fields
    // are now null.
    view2131296300.setOnClickListener(null);
    view2131296300 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296546.setOnClickListener(null);
    view2131296546 = null;
  }
}

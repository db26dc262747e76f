/*
 * Connects SettingActivity to its layout: it looks up three fields and six clickable rows under
 * the given root view, assigns the fields straight onto the activity, and routes every click to
 * onViewClicked through a debouncing listener. The one-argument constructor uses the window's
 * decor view as the root. unbind may run only once: it clears the activity's fields, removes each
 * listener and drops every reference.
 */
package com.drarelor.snf.ykao.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelor.snf.ykao.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null here and throws.
   */
  private SettingActivity target;

  /**
   * Each clickable view is kept only so unbind can detach its listener; the more-app row is also
   * stored on the activity as a field.
   */
  private View viewMoreApp;
  private View viewFeedback;
  private View viewScore;
  private View viewBack;
  private View viewInvited;
  private View viewCache;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method so the error points at the binding that failed.
    view = Utils.findRequiredView(source, R.id.rl_setting_moreapp, "field 'rl_setting_moreapp' and method 'onViewClicked'");
    target.rl_setting_moreapp = Utils.castView(view, R.id.rl_setting_moreapp, "field 'rl_setting_moreapp'", RelativeLayout.class);
    viewMoreApp = view;
    // The debouncing listener drops clicks that come before its re-enable step, which it posts to
    // the main thread, has run, so rapid repeat taps call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text views get no listener, so a typed lookup that also checks the class is all they
    // need.
    target.tv_setting_version = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'tv_setting_version'", TextView.class);
    target.tv_clean_cash = Utils.findRequiredViewAsType(source, R.id.tv_clean_cash, "field 'tv_clean_cash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_feedback, "method 'onViewClicked'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_score, "method 'onViewClicked'");
    viewScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_invited, "method 'onViewClicked'");
    viewInvited = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_cache, "method 'onViewClicked'");
    viewCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a double unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_setting_moreapp = null;
    target.tv_setting_version = null;
    target.tv_clean_cash = null;

    // Detaching the listeners releases the anonymous classes, which hold the activity through the
    // captured target.
    viewMoreApp.setOnClickListener(null);
    viewMoreApp = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewScore.setOnClickListener(null);
    viewScore = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewInvited.setOnClickListener(null);
    viewInvited = null;
    viewCache.setOnClickListener(null);
    viewCache = null;
  }
}

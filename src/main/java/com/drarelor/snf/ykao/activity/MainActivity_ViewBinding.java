/*
 * Connects MainActivity's views: frame_my and rl_home_error are looked up as required views under
 * the given root, and clicks on the refresh button go through a debouncing listener to
 * onViewClicked. unbind reverses this by nulling the fields and removing the listener. The target
 * is cleared first, so a second unbind throws IllegalStateException.
 */
package com.drarelor.snf.ykao.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelor.snf.ykao.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View btnHomeRefreshView;

  /**
   * With no root given, the window's decor view is searched.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.frame_my = Utils.findRequiredViewAsType(source, R.id.frame_my, "field 'frame_my'", FrameLayout.class);
    target.rl_home_error = Utils.findRequiredViewAsType(source, R.id.rl_home_error, "field 'rl_home_error'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_home_refresh, "method 'onViewClicked'");
    btnHomeRefreshView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frame_my = null;
    target.rl_home_error = null;

    btnHomeRefreshView.setOnClickListener(null);
    btnHomeRefreshView = null;
  }
}

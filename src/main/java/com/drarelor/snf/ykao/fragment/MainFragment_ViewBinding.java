/*
 * Connects MainFragment's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view by id in source, fills the matching field and routes clicks on
 * six views to onViewClicked. It keeps those six views so that unbind can later remove their
 * listeners. unbind clears the fields and listeners once; a second call throws.
 */
package com.drarelor.snf.ykao.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelor.snf.ykao.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private MainFragment target;

  /**
   * Kept only so unbind can detach the click listeners it set here.
   */
  private View viewIvWebMore;
  private View viewTvHomeSearch;
  private View viewRlHomeTab;
  private View viewRlHomeMore;
  private View viewIvWebClose;
  private View viewIvWebBack;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type throws, naming the field
    // in the message.
    target.rl_main_fragment = Utils.findRequiredViewAsType(source, R.id.rl_main_fragment, "field 'rl_main_fragment'", RelativeLayout.class);
    target.cl_fragment = Utils.findRequiredViewAsType(source, R.id.cl_fragment, "field 'cl_fragment'", CoordinatorLayout.class);
    target.rl_search_fragment = Utils.findRequiredViewAsType(source, R.id.rl_search_fragment, "field 'rl_search_fragment'", RelativeLayout.class);
    target.tv_main_tabs = Utils.findRequiredViewAsType(source, R.id.tv_main_tabs, "field 'tv_main_tabs'", TextView.class);
    target.ll_web = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'll_web'", LinearLayout.class);
    target.tv_web_title = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'tv_web_title'", TextView.class);
    target.pbWebBase = Utils.findRequiredViewAsType(source, R.id.pb_web_base, "field 'pbWebBase'", ProgressBar.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    // iv_web_more is looked up once and serves as both the bound field and a click source.
    view = Utils.findRequiredView(source, R.id.iv_web_more, "field 'iv_web_more' and method 'onViewClicked'");
    target.iv_web_more = Utils.castView(view, R.id.iv_web_more, "field 'iv_web_more'", ImageView.class);
    viewIvWebMore = view;
    // The debouncing listener suppresses rapid repeat clicks, so one tap does not start two
    // activities or open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_search, "method 'onViewClicked'");
    viewTvHomeSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_tab, "method 'onViewClicked'");
    viewRlHomeTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_more, "method 'onViewClicked'");
    viewRlHomeMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_web_close, "method 'onViewClicked'");
    viewIvWebClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_web_back, "method 'onViewClicked'");
    viewIvWebBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target first so the state check and field clearing work on the same object after
    // this.target is nulled.
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what the null checks in MainFragment's web callbacks rely on when
    // callbacks arrive after the view is gone.
    target.rl_main_fragment = null;
    target.cl_fragment = null;
    target.rl_search_fragment = null;
    target.tv_main_tabs = null;
    target.ll_web = null;
    target.tv_web_title = null;
    target.pbWebBase = null;
    target.iv_icon = null;
    target.iv_web_more = null;

    // Removing the listeners stops clicks on views that outlive this binding from reaching the
    // fragment.
    viewIvWebMore.setOnClickListener(null);
    viewIvWebMore = null;
    viewTvHomeSearch.setOnClickListener(null);
    viewTvHomeSearch = null;
    viewRlHomeTab.setOnClickListener(null);
    viewRlHomeTab = null;
    viewRlHomeMore.setOnClickListener(null);
    viewRlHomeMore = null;
    viewIvWebClose.setOnClickListener(null);
    viewIvWebClose = null;
    viewIvWebBack.setOnClickListener(null);
    viewIvWebBack = null;
  }
}

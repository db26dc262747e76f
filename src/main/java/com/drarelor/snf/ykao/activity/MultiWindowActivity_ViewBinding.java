/*
 * Connects MultiWindowActivity to its layout. The constructor looks up the grid and the three
 * header buttons, stores the grid in the activity, and routes each button's clicks to
 * onViewClicked; unbind undoes all of it. Each required lookup fails when its id is missing from
 * the layout.
 */
package com.drarelor.snf.ykao.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelor.snf.ykao.R;

public class MultiWindowActivity_ViewBinding implements Unbinder {
  private MultiWindowActivity target;

  private View ivMultiDeleteView;
  private View ivAddTabsView;
  private View tvMultiDoneView;

  public MultiWindowActivity_ViewBinding(MultiWindowActivity target) {
    // Searches the window's decor view, so the activity's content must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public MultiWindowActivity_ViewBinding(final MultiWindowActivity target, View source) {
    this.target = target;

    View view;
    target.rc_all_tab = Utils.findRequiredViewAsType(source, R.id.rc_all_tab, "field 'rc_all_tab'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_multi_delete, "method 'onViewClicked'");
    ivMultiDeleteView = view;
    // ButterKnife's debouncing listener drops a click that follows another too quickly, so a fast
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_tabs, "method 'onViewClicked'");
    ivAddTabsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_multi_done, "method 'onViewClicked'");
    tvMultiDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MultiWindowActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_all_tab = null;

    // Listeners are removed so the views no longer hold the activity through them.
    ivMultiDeleteView.setOnClickListener(null);
    ivMultiDeleteView = null;
    ivAddTabsView.setOnClickListener(null);
    ivAddTabsView = null;
    tvMultiDoneView.setOnClickListener(null);
    tvMultiDoneView = null;
  }
}

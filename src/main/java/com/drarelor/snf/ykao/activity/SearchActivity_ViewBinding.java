/*
 * Connects SearchActivity to its layout. It stores the cancel text, clear icon, search field and
 * suggestion list in the activity's fields, and routes cancel and clear clicks to onViewClicked.
 * unbind nulls those fields, removes both listeners, and throws if the bindings were already
 * cleared.
 */
package com.drarelor.snf.ykao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelor.snf.ykao.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View tvSearchCancelView;
  private View ivSearchClearView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Binds against the decor view, so the activity's content must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a TextView and fails if it is not.
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'tv_search_cancel' and method 'onViewClicked'");
    target.tv_search_cancel = Utils.castView(view, R.id.tv_search_cancel, "field 'tv_search_cancel'", TextView.class);
    tvSearchCancelView = view;
    // Debouncing drops a click that arrives right after another, so a double tap on cancel calls
    // finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'iv_search_clear' and method 'onViewClicked'");
    target.iv_search_clear = Utils.castView(view, R.id.iv_search_clear, "field 'iv_search_clear'", ImageView.class);
    ivSearchClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.recycler_search = Utils.findRequiredViewAsType(source, R.id.recycler_search, "field 'recycler_search'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_search_cancel = null;
    target.iv_search_clear = null;
    target.et_search = null;
    target.recycler_search = null;

    // The listeners capture the activity, so they are removed here along with the saved views.
    tvSearchCancelView.setOnClickListener(null);
    tvSearchCancelView = null;
    ivSearchClearView.setOnClickListener(null);
    ivSearchClearView = null;
  }
}

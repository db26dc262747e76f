/*
 * Binds views from a root view into the fields of an OnlyWatchFragment and sends clicks on ten of
 * those views to the fragment's single onViewClicked(View) handler. The constructor does all
 * lookups and listener wiring up front. unbind() undoes both, using the view fields kept here to
 * reach the clicked views again. The two calls must come in order, and only once each: unbind()
 * clears target, so a second unbind() throws.
 */
package com.drarelor.snf.ykao.only_watch;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelor.snf.ykao.R;

/**
 * Each instance serves exactly one fragment. The target field doubles as the "still bound" flag
 * checked by unbind().
 */
public class OnlyWatchFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind(). A null value means the bindings
   * were already released.
   */
  private OnlyWatchFragment target;

  /**
   * Each view7f… field keeps one view that received a click listener, so unbind() can detach it
   * later. Some of these views, such as tv_base and tv_connect, are never stored in the fragment
   * and are reachable only through these fields.
   */
  private View view7f080105;

  private View view7f080091;

  private View view7f080260;

  private View view7f080264;

  private View view7f080095;

  private View view7f080094;

  private View view7f080090;

  private View view7f08008f;

  private View view7f080093;

  private View view7f080092;

  /**
   * Utils.findRequiredView and findRequiredViewAsType fail with an exception when the id is absent
   * from source or the view has another type. The quoted text names the field or method in that
   * error, so a layout missing any of these ids breaks binding at once.
   */
  public OnlyWatchFragment_ViewBinding(final OnlyWatchFragment target, View source) {
    this.target = target;

    View view;
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.cl_top_two = Utils.findRequiredViewAsType(source, R.id.cl_top_two, "field 'cl_top_two'", ConstraintLayout.class);
    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ConstraintLayout.class);
    // iv_back is both a field and a click target. It is looked up once, cast for the field, kept
    // for unbind(), and then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f080105 = view;
    // Every listener forwards to the same onViewClicked(p0), so the fragment must tell the ten
    // sources apart by the view passed in. DebouncingOnClickListener collapses rapid repeat taps
    // into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_one, "field 'cl_function_one' and method 'onViewClicked'");
    target.cl_function_one = Utils.castView(view, R.id.cl_function_one, "field 'cl_function_one'", ConstraintLayout.class);
    view7f080091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The seven iv_bottom_point images, the scroll view and cl_sv_width are bound as plain fields
    // with no click handling.
    target.iv_bottom_point_one = Utils.findRequiredViewAsType(source, R.id.iv_bottom_point_one, "field 'iv_bottom_point_one'", ImageView.class);
    target.iv_bottom_point_two = Utils.findRequiredViewAsType(source, R.id.iv_bottom_point_two, "field 'iv_bottom_point_two'", ImageView.class);
    target.iv_bottom_point_three = Utils.findRequiredViewAsType(source, R.id.iv_bottom_point_three, "field 'iv_bottom_point_three'", ImageView.class);
    target.iv_bottom_point_four = Utils.findRequiredViewAsType(source, R.id.iv_bottom_point_four, "field 'iv_bottom_point_four'", ImageView.class);
    target.iv_bottom_point_five = Utils.findRequiredViewAsType(source, R.id.iv_bottom_point_five, "field 'iv_bottom_point_five'", ImageView.class);
    target.iv_bottom_point_six = Utils.findRequiredViewAsType(source, R.id.iv_bottom_point_six, "field 'iv_bottom_point_six'", ImageView.class);
    target.iv_bottom_point_seven = Utils.findRequiredViewAsType(source, R.id.iv_bottom_point_seven, "field 'iv_bottom_point_seven'", ImageView.class);
    target.hsv_function = Utils.findRequiredViewAsType(source, R.id.hsv_function, "field 'hsv_function'", HorizontalScrollView.class);
    target.cl_sv_width = Utils.findRequiredViewAsType(source, R.id.cl_sv_width, "field 'cl_sv_width'", ConstraintLayout.class);
    // This lookup binds only a method, so the view lives only in view7f080260 and nothing is
    // assigned on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_base, "method 'onViewClicked'");
    view7f080260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connect, "method 'onViewClicked'");
    view7f080264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_two, "method 'onViewClicked'");
    view7f080095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_three, "method 'onViewClicked'");
    view7f080094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_four, "method 'onViewClicked'");
    view7f080090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_five, "method 'onViewClicked'");
    view7f08008f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_six, "method 'onViewClicked'");
    view7f080093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_seven, "method 'onViewClicked'");
    view7f080092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The fragment is copied to a local first, because this.target is nulled before the field
    // clearing below runs through it.
    OnlyWatchFragment target = this.target;
    // A second unbind(), or one after a failed clear, lands here rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the view hierarchy be released even while the fragment
    // object itself stays alive.
    target.iv_screen = null;
    target.cl_top_two = null;
    target.cl_top = null;
    target.iv_back = null;
    target.cl_function_one = null;
    target.iv_bottom_point_one = null;
    target.iv_bottom_point_two = null;
    target.iv_bottom_point_three = null;
    target.iv_bottom_point_four = null;
    target.iv_bottom_point_five = null;
    target.iv_bottom_point_six = null;
    target.iv_bottom_point_seven = null;
    target.hsv_function = null;
    target.cl_sv_width = null;

    // Removing each listener drops the anonymous listener that holds a reference back to the
    // fragment. Nulling the field then releases the view.
    view7f080105.setOnClickListener(null);
    view7f080105 = null;
    view7f080091.setOnClickListener(null);
    view7f080091 = null;
    view7f080260.setOnClickListener(null);
    view7f080260 = null;
    view7f080264.setOnClickListener(null);
    view7f080264 = null;
    view7f080095.setOnClickListener(null);
    view7f080095 = null;
    view7f080094.setOnClickListener(null);
    view7f080094 = null;
    view7f080090.setOnClickListener(null);
    view7f080090 = null;
    view7f08008f.setOnClickListener(null);
    view7f08008f = null;
    view7f080093.setOnClickListener(null);
    view7f080093 = null;
    view7f080092.setOnClickListener(null);
    view7f080092 = null;
  }
}

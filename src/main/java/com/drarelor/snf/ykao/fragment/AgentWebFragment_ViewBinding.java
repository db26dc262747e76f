/*
 * Connects an AgentWebFragment to its inflated layout. The constructor looks up each view by
 * resource id in the given source view and stores it in the matching fragment field. For fourteen
 * clickable views it also attaches a debouncing click listener that forwards the clicked View to
 * the fragment's onViewClicked, and keeps the view here so unbind can later detach that listener.
 * unbind nulls every fragment field and listener set here and is meant to run once after
 * construction; a second call throws because target is cleared first.
 */
package com.drarelor.snf.ykao.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelor.snf.ykao.R;
import com.sd.lib.switchbutton.FSwitchButton;

public class AgentWebFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null and uses that null to detect a repeated call.
   */
  private AgentWebFragment target;

  /**
   * References to the clickable views, held only so unbind can remove the listeners set on them;
   * each is assigned once in the constructor.
   */
  private View ivWebMoreView;
  private View ivHomeBannerView;
  private View ivEncyptOpenView;
  private View ivEncyptOpenReviewView;
  private View rlHomeTabView;
  private View rlHomeMoreView;
  private View ivWebCloseView;
  private View rlWebBackView;
  private View rlWebTabsView;
  private View rlHomeScanView;
  private View rlHomeSearchView;
  private View rlHomeSearchOnView;
  private View rlHomeScanReviewView;
  private View rlHomeDiscoverView;

  /**
   * source must already contain every id looked up here. ButterKnife's required lookups throw
   * IllegalStateException when an id is absent or the view is not of the requested class. A layout
   * change that drops or retypes a view therefore fails at binding time rather than later with a
   * null field.
   */
  public AgentWebFragment_ViewBinding(final AgentWebFragment target, View source) {
    this.target = target;

    // Reused scratch variable for each view that needs a listener, since such a view is needed
    // both as a typed field and as a plain View.
    View view;
    // The quoted description only feeds the exception message if the lookup fails; it has no
    // effect on a successful binding.
    target.rl_main_fragment = Utils.findRequiredViewAsType(source, R.id.rl_main_fragment, "field 'rl_main_fragment'", RelativeLayout.class);
    target.cl_fragment = Utils.findRequiredViewAsType(source, R.id.cl_fragment, "field 'cl_fragment'", ConstraintLayout.class);
    target.rl_search_fragment = Utils.findRequiredViewAsType(source, R.id.rl_search_fragment, "field 'rl_search_fragment'", RelativeLayout.class);
    target.tv_main_tabs = Utils.findRequiredViewAsType(source, R.id.tv_main_tabs, "field 'tv_main_tabs'", TextView.class);
    target.tv_web_tabs = Utils.findRequiredViewAsType(source, R.id.tv_web_tabs, "field 'tv_web_tabs'", TextView.class);
    target.ll_web = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'll_web'", LinearLayout.class);
    target.tv_web_title = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'tv_web_title'", TextView.class);
    target.pbWebBase = Utils.findRequiredViewAsType(source, R.id.pb_web_base, "field 'pbWebBase'", ProgressBar.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    // Views with both a field and a click handler are fetched untyped first and then cast. The
    // same object is thus assigned to the typed field and kept as a View for the listener.
    view = Utils.findRequiredView(source, R.id.iv_web_more, "field 'iv_web_more' and method 'onViewClicked'");
    target.iv_web_more = Utils.castView(view, R.id.iv_web_more, "field 'iv_web_more'", ImageView.class);
    ivWebMoreView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's re-enable
    // post has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target, so the view keeps the fragment reachable until
        // unbind removes it. Every listener calls the same method and passes the clicked View,
        // which is what identifies the control.
        target.onViewClicked(v);
      }
    });
    target.rl_home_bottom = Utils.findRequiredViewAsType(source, R.id.rl_home_bottom, "field 'rl_home_bottom'", RelativeLayout.class);
    target.tv_home_search = Utils.findRequiredViewAsType(source, R.id.tv_home_search, "field 'tv_home_search'", TextView.class);
    target.iv_swipe_left = Utils.findRequiredViewAsType(source, R.id.iv_swipe_left, "field 'iv_swipe_left'", ImageView.class);
    target.iv_swipe_right = Utils.findRequiredViewAsType(source, R.id.iv_swipe_right, "field 'iv_swipe_right'", ImageView.class);
    target.csl_on = Utils.findRequiredViewAsType(source, R.id.csl_on, "field 'csl_on'", ConstraintLayout.class);
    target.csl_review = Utils.findRequiredViewAsType(source, R.id.csl_review, "field 'csl_review'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_home_banner, "field 'iv_home_banner' and method 'onViewClicked'");
    target.iv_home_banner = Utils.castView(view, R.id.iv_home_banner, "field 'iv_home_banner'", ImageView.class);
    ivHomeBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // banner_container must be a FrameLayout and both network-state containers must exist in the
    // layout, or binding fails here.
    target.banner_container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'banner_container'", FrameLayout.class);
    target.rl_network_error = Utils.findRequiredViewAsType(source, R.id.rl_network_error, "field 'rl_network_error'", ConstraintLayout.class);
    target.rl_network_well = Utils.findRequiredViewAsType(source, R.id.rl_network_well, "field 'rl_network_well'", RelativeLayout.class);
    // sb_shock and sb_shock_review must be FSwitchButton instances from the switchbutton library
    // in the layout, or the typed lookup throws.
    target.sb_shock = Utils.findRequiredViewAsType(source, R.id.sb_shock, "field 'sb_shock'", FSwitchButton.class);
    // The encrypt buttons for the normal and the _review layouts are bound separately, each with
    // its own listener and retained view, though both reach the same handler.
    view = Utils.findRequiredView(source, R.id.iv_encypt_open, "field 'iv_encypt_open' and method 'onViewClicked'");
    target.iv_encypt_open = Utils.castView(view, R.id.iv_encypt_open, "field 'iv_encypt_open'", ImageView.class);
    ivEncyptOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.csl_encrypt_review = Utils.findRequiredViewAsType(source, R.id.csl_encrypt_review, "field 'csl_encrypt_review'", ConstraintLayout.class);
    target.csl_encrypt = Utils.findRequiredViewAsType(source, R.id.csl_encrypt, "field 'csl_encrypt'", ConstraintLayout.class);
    target.sb_shock_review = Utils.findRequiredViewAsType(source, R.id.sb_shock_review, "field 'sb_shock_review'", FSwitchButton.class);
    view = Utils.findRequiredView(source, R.id.iv_encypt_open_review, "field 'iv_encypt_open_review' and method 'onViewClicked'");
    target.iv_encypt_open_review = Utils.castView(view, R.id.iv_encypt_open_review, "field 'iv_encypt_open_review'", ImageView.class);
    ivEncyptOpenReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_seamless = Utils.findRequiredViewAsType(source, R.id.tv_seamless, "field 'tv_seamless'", TextView.class);
    target.tv_seamless_review = Utils.findRequiredViewAsType(source, R.id.tv_seamless_review, "field 'tv_seamless_review'", TextView.class);
    target.view_news = Utils.findRequiredViewAsType(source, R.id.view_news, "field 'view_news'", RelativeLayout.class);
    target.iv_red = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'iv_red'", ImageView.class);
    // The lookup class here is ImageView, so the rl_ad id must resolve to an ImageView in the
    // layout.
    target.rl_ad = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rl_ad'", ImageView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    // From here on the clickable views have no fragment field; they are found only to receive a
    // listener, so the description names only the method.
    view = Utils.findRequiredView(source, R.id.rl_home_tab, "method 'onViewClicked'");
    rlHomeTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_more, "method 'onViewClicked'");
    rlHomeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_web_close, "method 'onViewClicked'");
    ivWebCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_web_back, "method 'onViewClicked'");
    rlWebBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_web_tabs, "method 'onViewClicked'");
    rlWebTabsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_scan, "method 'onViewClicked'");
    rlHomeScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_search, "method 'onViewClicked'");
    rlHomeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_search_on, "method 'onViewClicked'");
    rlHomeSearchOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_scan_review, "method 'onViewClicked'");
    rlHomeScanReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_discover, "method 'onViewClicked'");
    rlHomeDiscoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clearing runs in two phases: the fragment fields first, then the listeners on the retained
   * clickable views.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled before the clearing work, making any later call
    // hit the guard below.
    AgentWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to its views, so the fragment no longer
    // holds a destroyed view hierarchy.
    target.rl_main_fragment = null;
    target.cl_fragment = null;
    target.rl_search_fragment = null;
    target.tv_main_tabs = null;
    target.tv_web_tabs = null;
    target.ll_web = null;
    target.tv_web_title = null;
    target.pbWebBase = null;
    target.iv_icon = null;
    target.iv_web_more = null;
    target.rl_home_bottom = null;
    target.tv_home_search = null;
    target.iv_swipe_left = null;
    target.iv_swipe_right = null;
    target.csl_on = null;
    target.csl_review = null;
    target.iv_home_banner = null;
    target.banner_container = null;
    target.rl_network_error = null;
    target.rl_network_well = null;
    target.sb_shock = null;
    target.iv_encypt_open = null;
    target.csl_encrypt_review = null;
    target.csl_encrypt = null;
    target.sb_shock_review = null;
    target.iv_encypt_open_review = null;
    target.tv_seamless = null;
    target.tv_seamless_review = null;
    target.view_news = null;
    target.iv_red = null;
    target.rl_ad = null;
    target.iv_logo = null;

    // Removing each listener breaks the view-to-fragment link created by the captured target; the
    // view fields are then nulled so this binding holds no views either. These calls rely on the
    // constructor having completed, since it assigned every one of these fields.
    ivWebMoreView.setOnClickListener(null);
    ivWebMoreView = null;
    ivHomeBannerView.setOnClickListener(null);
    ivHomeBannerView = null;
    ivEncyptOpenView.setOnClickListener(null);
    ivEncyptOpenView = null;
    ivEncyptOpenReviewView.setOnClickListener(null);
    ivEncyptOpenReviewView = null;
    rlHomeTabView.setOnClickListener(null);
    rlHomeTabView = null;
    rlHomeMoreView.setOnClickListener(null);
    rlHomeMoreView = null;
    ivWebCloseView.setOnClickListener(null);
    ivWebCloseView = null;
    rlWebBackView.setOnClickListener(null);
    rlWebBackView = null;
    rlWebTabsView.setOnClickListener(null);
    rlWebTabsView = null;
    rlHomeScanView.setOnClickListener(null);
    rlHomeScanView = null;
    rlHomeSearchView.setOnClickListener(null);
    rlHomeSearchView = null;
    rlHomeSearchOnView.setOnClickListener(null);
    rlHomeSearchOnView = null;
    rlHomeScanReviewView.setOnClickListener(null);
    rlHomeScanReviewView = null;
    rlHomeDiscoverView.setOnClickListener(null);
    rlHomeDiscoverView = null;
  }
}

/*
 * Finds splash_container under the given root, the window decor view by default, and stores it as
 * SplashAdActivity.container as a FrameLayout, failing if the id is missing or the view has
 * another type; unbind nulls the field and throws on a second call.
 */
package com.drarelor.snf.ykao.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarelor.snf.ykao.R;

public class SplashAdActivity_ViewBinding implements Unbinder {
  private SplashAdActivity target;

  public SplashAdActivity_ViewBinding(SplashAdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashAdActivity_ViewBinding(SplashAdActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SplashAdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}

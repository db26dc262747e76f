/*
 * Looks up the page container and the two buttons in MyActivity's layout and stores them in its
 * fields; unbind clears them and throws if run a second time.
 */
package com.drarelor.snf.ykao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarelor.snf.ykao.R;

public class MyActivity_ViewBinding implements Unbinder {
  private MyActivity target;

  public MyActivity_ViewBinding(MyActivity target) {
    // Uses the window's decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MyActivity_ViewBinding(MyActivity target, View source) {
    this.target = target;

    target.frame_my = Utils.findRequiredViewAsType(source, R.id.frame_my, "field 'frame_my'", FrameLayout.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", Button.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", Button.class);
  }

  @Override
  public void unbind() {
    MyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frame_my = null;
    target.btn1 = null;
    target.btn2 = null;
  }
}

/*
 * Stand-in for the maker's SDK base activity (real replacement of its base, written from this
 * app's calls): runs the subclass hooks in order. The app's BaseActivity binds its views.
 * Swipe-back is not rebuilt: getSwipeBackLayout() only keeps the gesture flag.
 */
package com.bafenyi.zh.bafenyilib.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Base of the app's activities. onCreate calls onPrepareCreate, sets the layout of
 * getBaseLayout, then calls initBaseView and initAnylayerShow.
 */
public abstract class BFYBaseActivity extends FragmentActivity {
    /** Status bar helper for this activity, ready before the hooks run. */
    protected ImmersionBar mImmersionBar;
    private final SwipeBackLayout swipeBackLayout = new SwipeBackLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImmersionBar = ImmersionBar.with(this);
        onPrepareCreate();
        setContentView(getBaseLayout());
        initBaseView(savedInstanceState);
        initAnylayerShow();
    }

    /** Runs before the layout is set. */
    protected abstract void onPrepareCreate();

    /** The layout resource of this screen. */
    protected abstract int getBaseLayout();

    /** Runs once the layout is set. */
    protected abstract void initBaseView(Bundle savedInstanceState);

    /** Runs last in onCreate. */
    protected abstract void initAnylayerShow();

    /** The swipe-back holder of this activity (only its gesture flag). */
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}

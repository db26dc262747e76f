/*
 * Base fragment on BFYBaseFragment that inflates the layout from getLayoutId and binds ButterKnife
 * to the inflated view. initBaseView then calls finishCreateView before creating the optional
 * presenter, and onDestroyView releases both. It has its own 500 ms debounce and a status-bar
 * spacer sharing the "screenTopH" cache with BaseActivity. It also adds two press-scale effects.
 */
package com.drarelor.snf.ykao.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bafenyi.zh.bafenyilib.base.BFYBaseFragment;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.smarx.notchlib.NotchScreenManager;

public abstract class BaseFragment<PRESENTER extends BasePresenter> extends BFYBaseFragment {
    protected PRESENTER mPresenter;
    private Unbinder bind;
    /**
     * Separate from BaseActivity's stamp, so clicks in an activity and in a fragment do not
     * debounce each other.
     */
    private static long lastClickTime;

    /**
     * @param bundle 初始化界面传递过来的数据
     */
    public abstract void finishCreateView(Bundle bundle);

    /**
     * 返回需要的layout文件
     *
     * @return layout
     */
    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the container supplies only layout parameters and the view is
        // not added to it here.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binds against the inflated view and keeps the Unbinder so onDestroyView can release the
        // bindings.
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getBaseLayoutId() {
        return getLayoutId();
    }

    @Override
    protected void initBaseView(Bundle savedInstanceState) {
        // Runs before createPresenter, so on first creation mPresenter is still null inside
        // finishCreateView.
        finishCreateView(savedInstanceState);
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released in onDestroyView because the fragment instance can outlive its view. After
        // detaching, the presenter's getView returns null.
        if (bind != null) {
            bind.unbind();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * Same 500 ms rule as BaseActivity.isFastClick, but it uses this class's own stamp.
     */
    public static synchronized boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = Math.abs(currentTime - lastClickTime);
        if (timeD < 500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    protected void setStatusHeight(View view) {
        if (PreferenceUtil.getInt("screenTopH", 0) > 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = PreferenceUtil.getInt("screenTopH", 0);
            view.setLayoutParams(layoutParams);
            return;
        }
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must only be called while attached.
        NotchScreenManager.getInstance().setDisplayInNotch(requireActivity());
        NotchScreenManager.getInstance().getNotchInfo(requireActivity(), notchScreenInfo -> {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The cache key is shared with BaseActivity, so a height measured in either class is
            // reused by both.
            if (notchScreenInfo.hasNotch && notchScreenInfo.notchRects.size() > 0) {
                PreferenceUtil.put("screenTopH", notchScreenInfo.notchRects.get(0).bottom);
                layoutParams.height = notchScreenInfo.notchRects.get(0).bottom;
            } else {
                PreferenceUtil.put("screenTopH", SizeUtils.dp2px(10));
                layoutParams.height = SizeUtils.dp2px(10);
            }
            view.setLayoutParams(layoutParams);
        });
    }

    protected void addScaleTouch(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Shrinks the view to 98% on press and restores it only on ACTION_UP. Returning
                // false keeps the click listener working.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.animate().scaleX(0.98f).scaleY(0.98f).setDuration(50).start();
                        break;
                    case MotionEvent.ACTION_UP:
                        view.animate().scaleX(1f).scaleY(1.0f).setDuration(50).start();
                        break;
                }
                return false;
            }
        });
    }

    protected void addScaleTouch2(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.animate().scaleX(0.99f).scaleY(0.99f).setDuration(50).start();
                        // Restores the view 500 ms after the press, so it returns to full size
                        // even if no ACTION_UP is delivered.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (view != null)
                                    view.animate().scaleX(1f).scaleY(1.0f).setDuration(50).start();
                            }
                        }, 500);
                        break;
                    case MotionEvent.ACTION_UP:
                        view.animate().scaleX(1f).scaleY(1.0f).setDuration(50).start();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 获取Presenter(子类相关功能调用必须重写)
     */
    protected PRESENTER createPresenter() {
        return null;
    }

}

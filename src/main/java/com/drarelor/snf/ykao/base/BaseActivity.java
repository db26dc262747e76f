/*
 * Base activity on BFYBaseActivity that supplies the layout from getLayout, creates an optional
 * presenter, binds ButterKnife views and then calls the subclass's initView. onDestroy undoes the
 * presenter attachment and the binding. The class also offers a shared debounce, a press-scale
 * touch effect and keyboard hiding on finish. It adds a status-bar spacer whose height is cached
 * in PreferenceUtil under "screenTopH".
 */
package com.drarelor.snf.ykao.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.smarx.notchlib.NotchScreenManager;

public abstract class BaseActivity<PRESENTER extends BasePresenter> extends BFYBaseActivity {
    protected Activity activity;
    protected PRESENTER mPresenter;
    private Unbinder bind;

    private InputMethodManager imm;

    /**
     * 初始化界面
     */
    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onPrepareCreate() {

    }

    /**
     * Uses a static stamp, so the debounce is shared by all activities: calls within 500 ms of the
     * last accepted one return true. Example: accepted at 10000, a call at 10300 returns true, and
     * a call at 10600 returns false and moves the stamp. Math.abs also treats a clock moved back
     * by under 500 ms as fast.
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

    private static long lastClickTime;

    /**
     * 得到当前界面的布局文件id(由子类实现)
     */
    protected abstract int getLayout();

    @Override
    protected int getBaseLayout() {
        return getLayout();
    }

    @Override
    protected void initBaseView(Bundle savedInstanceState) {
        // `activity`, mPresenter and the ButterKnife binding are set before initView, which uses
        // them.
        activity = this;
        // The default createPresenter returns null, so subclasses without a presenter leave
        // mPresenter null and every use needs a null check.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        bind = ButterKnife.bind(this);
        initView(savedInstanceState);
        getSwipeBackLayout();
    }

    @Override
    protected void initAnylayerShow() {

    }

    /**
     * 让内容根视图适配系统窗口
     */
    private void initFitsSystemWindows() {
        ViewGroup content = findViewById(android.R.id.content);
        View mChildView = content.getChildAt(0);
        if (mChildView != null) {
            mChildView.setFitsSystemWindows(true);
        }
    }

    /**
     * 获取主Presenter(子类相关功能调用必须重写)
     */
    protected PRESENTER createPresenter() {
        return null;
    }

    protected void addScaleTouch(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Shrinks the view to 80% on press and restores it on release or cancel. Returning
                // false leaves the event unconsumed, so the view's click listener still fires.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.animate().scaleX(0.8f).scaleY(0.8f).setDuration(50).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        view.animate().scaleX(1f).scaleY(1.0f).setDuration(50).start();
                        break;
                }
                return false;
            }
        });
    }

    protected void updatepushInfos(String from) {

    }

    protected void switchAccount() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Detaching clears the presenter's weak reference, so any later callback gets null
            // from getView.
            mPresenter.detachView();
        }
        if (bind != null) bind.unbind();
        // Cleared here and looked up again lazily by hideSoftKeyBoard.
        imm = null;
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the keyboard every time the activity finishes, using whichever view currently
        // holds focus.
        hideSoftKeyBoard();
    }

    public void hideSoftKeyBoard() { //收键盘
        View localView = getCurrentFocus();
        if (imm == null) {
            // Looked up once and cached until onDestroy.
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // With no focused view there is no window token and nothing is hidden.
        if (localView != null && imm != null) {
            imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void setStatusHeight(View view) {
        // A positive cached height from an earlier call is applied directly, skipping the notch
        // query. Zero or a missing key means nothing is cached yet.
        if (PreferenceUtil.getInt("screenTopH", 0) > 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = PreferenceUtil.getInt("screenTopH", 0);
            view.setLayoutParams(layoutParams);
            return;
        }
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        // The callback is asynchronous. It uses the bottom edge of the first notch rectangle, or
        // 10 dp when there is no notch, and caches the value for every later screen. Example: a
        // notch bottom of 80 px sets the height and "screenTopH" to 80.
        NotchScreenManager.getInstance().getNotchInfo(BaseActivity.this, notchScreenInfo -> {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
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
}

/*
 * Holds its view only through the weak reference set by attachView. getView yields null before
 * attachView, after detachView or once the view is collected, so callers must null-check.
 * setThread supplies an RxJava transformer for the usual threading.
 */
package com.drarelor.snf.ykao.base;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

/**
 * 所有自定义BasePresent的基类
 *
 */

public class BasePresenter<VIEW> {
    /**
     * 持有view的弱引用，防止内存泄露
     */
    private WeakReference<VIEW> mViews;

    /**
     * 绑定View
     *
     * @param view 要绑定的View
     */
    protected void attachView(VIEW view) {
        mViews = new WeakReference<>(view);
    }

    /**
     * 在Rxjava中用于统一Lift的使用方式, 方便做线程切换,不用在每一个api去设置线程切换了
     *
     * @param <T> subscribe中onNext()方法中的数据类型
     * @return 线程切换的结果
     */
    public <T> ObservableTransformer<T, T> setThread() {
        // Meant for compose(setThread()): upstream work subscribes on the io scheduler, and
        // downstream observers receive items on the Android main thread.
        return observable -> observable
                .subscribeOn(Schedulers.io())                // 指定被观察者 IO 线程
                .observeOn(AndroidSchedulers.mainThread());  // 回到主线程
    }

    /**
     * 获取持有的View的弱引用
     *
     * @return VIEW的弱引用
     */
    public VIEW getView() {
        return isViewAttached() ? mViews.get() : null;
    }

    /**
     * 检查是否加载了View
     *
     * @return 是否加载了View
     */
    private boolean isViewAttached() {
        return mViews != null && mViews.get() != null;
    }

    /**
     * 解绑如果之前绑定了View
     */
    protected void detachView() {
        if (mViews != null) {
            // Clearing and nulling makes isViewAttached false at once. A second detachView call
            // does nothing because of the null check.
            mViews.clear();
            mViews = null;
        }
    }
}

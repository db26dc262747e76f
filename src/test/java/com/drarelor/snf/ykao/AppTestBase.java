package com.drarelor.snf.ykao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.blankj.utilcode.util.SPUtils;
import com.drarelor.snf.ykao.activity.MainActivity;
import com.drarelor.snf.ykao.application.App;
import com.drarelor.snf.ykao.base.BaseActivity;
import com.drarelor.snf.ykao.base.BaseFragment;
import com.drarelor.snf.ykao.bean.TabInfo;
import com.drarelor.snf.ykao.util.AppConstant;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the app under Robolectric through the launcher (StartApp), with the replacement servers up
 * and a fresh maker-backend params file per test; resets the app's process-wide state between
 * tests, as a new process would have it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
    protected final StartApp host = new StartApp();

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Before
    public void freshProcess() throws Exception {
        AppConstant.fragments.clear();
        AppConstant.currentFragmentCount = 0;
        AppConstant.sortList = null;
        MainActivity.isShowNews = false;
        MainActivity.isHideEncrypt = false;
        for (Class<?> base : new Class<?>[]{BaseActivity.class, BaseFragment.class}) {
            java.lang.reflect.Field last = base.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        }
        // utilcode keeps the first test's preferences: a new process starts with none
        SPUtils.getInstance().clear(true);
        params("{}");
    }

    @After
    public void closeAll() {
        host.closeAll();
    }

    /** Gives the maker backend these params, as App's init reads them. */
    protected static void params(String json) throws Exception {
        File file = File.createTempFile("bfy-params", ".json");
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("bfy.params", file.getPath());
        BFYConfig.init("app", "com.drarelor.snf.ykao", "k", "k", "1.0.0", "1", "vivo", App.getInstance());
    }

    /** Lets app time pass (main looper and background replies). */
    protected Activity idle(long millis) throws Exception {
        return host.runFor(millis);
    }

    private long lastClick;

    /**
     * A user's tap, at least 0.55 s after the last one: the app's tap throttles read the wall
     * clock (its classes are not instrumented), so the time passes for real.
     */
    protected Activity click(View view) throws Exception {
        long wait = 550 - (System.nanoTime() - lastClick) / 1_000_000;
        if (wait > 0) {
            Thread.sleep(wait);
        }
        lastClick = System.nanoTime();
        view.performClick();
        return idle(200);
    }

    /** Stores a tab row per URL ("" for a home page): count i, time 1000 + i, snapshot /tabi.jpg. */
    protected static void storeTabs(String... urls) {
        for (int i = 0; i < urls.length; i++) {
            TabInfo tab = new TabInfo();
            tab.setCount("" + i);
            tab.setTime(1000 + i);
            tab.setUrl(urls[i]);
            tab.setPath("/tab" + i + ".jpg");
            tab.save();
        }
    }

    /** The view with this id in the given tab of MainActivity. */
    protected static View view(int tab, int id) {
        return AppConstant.fragments.get(tab).requireView().findViewById(id);
    }

    /** The page of the given tab, or null on its home page. */
    protected static WebView web(int tab) {
        return webView(view(tab, R.id.ll_web));
    }

    /** The first WebView in the view's tree (a tab's page), or null. */
    protected static WebView webView(View view) {
        WebView web = view instanceof WebView ? (WebView) view : null;
        for (int i = 0; web == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            web = webView(((ViewGroup) view).getChildAt(i));
        }
        return web;
    }

    protected static void grant(String... permissions) {
        shadowOf(App.getInstance()).grantPermissions(permissions);
    }
}

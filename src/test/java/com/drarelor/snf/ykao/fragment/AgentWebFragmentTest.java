/*
 * Drives MainActivity's web tab under Robolectric by firing the shadow WebView's client callbacks
 * by hand, then checks the title bar, the progress bar, LitePal history and tab rows, back and
 * forward navigation, downloads and the home page's ad items. ShadowDebugWebView takes over
 * WebView's static debugging switch so a test can read what value the app set. Each test first
 * calls openPage or startWithAds, which grant storage and launch MainActivity. load and swipe act
 * on the web field, which openPage fills, so they need openPage first.
 */
package com.drarelor.snf.ykao.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarelor.snf.ykao.AppTestBase;
import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.activity.MainActivity;
import com.drarelor.snf.ykao.bean.HistoryInfo;
import com.drarelor.snf.ykao.bean.TabInfo;
import com.drarelor.snf.ykao.util.AppConstant;
import com.drarelor.snf.ykao.util.PreferenceUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** A web page in a tab; the encrypt icon and the HomeUrlItem picture. */
@Config(shadows = AgentWebFragmentTest.ShadowDebugWebView.class)
public class AgentWebFragmentTest extends AppTestBase {
    /**
     * PAGE ends with a slash, so PAGE + "two" and PAGE + "next" are paths on the same host, and
     * PAGE + "Page One" in the history check is the URL and the title joined.
     */
    private static final String PAGE = "https://www.page.example/";
    private Activity main;
    private WebView web;

    /** Records whether pages may be inspected over a debugging connection. */
    @Implements(WebView.class)
    public static class ShadowDebugWebView extends ShadowWebView {
        /**
         * Holds the last value passed to setWebContentsDebuggingEnabled and stays false, the Java
         * default, if no call is made, so the first test's assertFalse also passes when the app
         * never touches the switch.
         */
        static boolean debugging;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean enabled) {
            debugging = enabled;
        }
    }

    /** MainActivity with one stored tab showing PAGE, storage granted. */
    private void openPage() throws Exception {
        // Permissions and the stored tab are set before launch so they are in place as
        // MainActivity starts; web is read only after idle(300), once the first tab's views exist.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        storeTabs(PAGE);
        main = host.launch(MainActivity.class, null);
        idle(300);
        web = web(0);
    }

    /** The WebView reports a page load, as a real one does. */
    private void load(String url, String title) throws Exception {
        // The URL is pushed onto the shadow's history first so getUrl, back and forward see it;
        // then start, progress, title and finish follow in a real load's order, with progress
        // stopping at 40 and never reaching 100.
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, title);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        idle(100);
    }

    /**
     * Sends down, one move at the midpoint, then up over 100 ms near y 300; swipe(300, 100) passes
     * x 200 on its way to 100, a 200 px leftward drag, and swipe(20, 300) passes 160.
     */
    private void swipe(int fromX, int toX) throws Exception {
        long t = SystemClock.uptimeMillis();
        web.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        web.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 305, 0));
        web.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 310, 0));
        idle(100);
    }

    @Test
    public void pageShowsTitleAndProgressGoesToHistoryIsSnapshottedAndRefreshes() throws Exception {
        openPage();
        load(PAGE, "Page One");
        assertFalse(ShadowDebugWebView.debugging);  // not a debuggable build
        ProgressBar progress = (ProgressBar) view(0, R.id.pb_web_base);
        assertEquals(40, progress.getProgress());
        assertEquals(View.GONE, progress.getVisibility());  // shown from start to finish
        assertEquals("Page One", ((TextView) view(0, R.id.tv_web_title)).getText().toString());
        List<HistoryInfo> history = LitePal.findAll(HistoryInfo.class);
        assertEquals(1, history.size());
        assertEquals(PAGE + "Page One", history.get(0).getUrl() + history.get(0).getName());
        TabInfo tab = LitePal.findAll(TabInfo.class).get(0);  // the tab's snapshot
        assertEquals("0" + PAGE, tab.getCount() + tab.getUrl());
        assertTrue(new File(tab.getPath()).isFile());

        // Only onPageStarted fires, with no history entry and no finish, so the assert below shows
        // refresh reloads the URL of the latest page start.
        shadowOf(web).getWebViewClient().onPageStarted(web, PAGE + "next", null);  // a link followed
        click(view(0, R.id.iv_web_more));
        click(main.findViewById(R.id.tv_dialog_refresh));
        assertEquals(PAGE + "next", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void incognitoPagesStayOutOfHistory() throws Exception {
        PreferenceUtil.put("incognitoMode", true);
        openPage();
        load(PAGE, "Page One");
        assertTrue(LitePal.findAll(HistoryInfo.class).isEmpty());
    }

    @Test
    public void backAndForwardByButtonAndSwipesThenCloseToHome() throws Exception {
        openPage();
        load(PAGE, "Page One");
        load(PAGE + "two", "Page Two");
        click(view(0, R.id.rl_web_back));
        assertEquals(PAGE, web.getUrl());
        swipe(300, 100);  // leftwards: forward
        assertEquals(PAGE + "two", web.getUrl());
        swipe(20, 300);   // rightwards: back
        assertEquals(PAGE, web.getUrl());
        click(view(0, R.id.iv_web_close));
        // Closing brings back the home layout and leaves ll_web, which held the WebView, with no
        // children.
        assertEquals(View.VISIBLE, view(0, R.id.cl_fragment).getVisibility());
        assertEquals(0, ((ViewGroup) view(0, R.id.ll_web)).getChildCount());
    }

    @Test
    public void aDownloadLinkDownloadsIntoTheAppsStorage() throws Exception {
        byte[] body = "file body".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, read back through getAddress below; backlog 0
        // means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/report.txt", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "text/plain");
            // Passing the length sends a fixed Content-Length of 9, the byte count of "file body".
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            openPage();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/report.txt";
            // The listener is called directly with an empty content disposition; the test expects
            // the file to be saved as report.txt, the URL's last path segment.
            shadowOf(web).getDownloadListener().onDownloadStart(url, "ua", "", "text/plain", body.length);
            File dir = main.getExternalFilesDir("Download");
            // getExternalFilesDir gives null when external storage is unavailable, and the test
            // then looks under files/Download instead.
            File file = new File(dir != null ? dir : new File(main.getFilesDir(), "Download"), "report.txt");
            // Polls at most 100 times with 100 ms idles until the file holds all 9 bytes; if it
            // never does, the read or the assert below fails.
            for (int i = 0; i < 100 && file.length() < body.length; i++) {
                idle(100);  // the download runs on its own thread
            }
            assertEquals("file body", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } finally {
            // Stopped in finally so the port and the server thread are released even when an
            // assert fails.
            server.stop(0);
        }
    }

    /** MainActivity with the ads state on (the csl_on home page for the first tab). */
    private void startWithAds(String moreParams) throws Exception {
        // moreParams is spliced in before the closing brace, so it must be empty or begin with a
        // comma; "" gives {"showAdState":true,"reviewState":false}.
        params("{\"showAdState\":true,\"reviewState\":false" + moreParams + "}");
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = host.launch(MainActivity.class, null);
        idle(1500);  // the encrypt icon's slide-in has ended
        assertEquals(View.VISIBLE, view(0, R.id.csl_on).getVisibility());
    }

    @Test
    public void tappingTheEncryptIconHidesItAlsoInLaterTabs() throws Exception {
        startWithAds("");
        View icon = view(0, R.id.iv_encypt_open);
        assertEquals(View.VISIBLE, icon.getVisibility());
        click(icon);
        assertEquals(View.GONE, icon.getVisibility());

        // click returns the activity now on top, the tab overview; iv_add_tabs there adds a second
        // tab, so fragments holds 2 and view(1, ...) reads the new one.
        Activity overview = click(view(0, R.id.rl_home_tab));
        click(overview.findViewById(R.id.iv_add_tabs));
        assertEquals(2, AppConstant.fragments.size());
        assertEquals(View.VISIBLE, view(1, R.id.csl_encrypt_review).getVisibility());
        // The new tab shows its review layout but not the icon, since the icon was hidden in the
        // first tab.
        assertEquals(View.GONE, view(1, R.id.iv_encypt_open_review).getVisibility());
    }

    @Test
    public void theHomeUrlItemPictureLoadsItsUrl() throws Exception {
        // No server is started in this test for the img address, so only visibility and the
        // click's effect are checked, not the picture.
        startWithAds(",\"HomeUrlItem\":{\"img\":\"http://127.0.0.1:18080/none.png\",\"url\":\"https://www.example.com\"}");
        assertEquals(View.INVISIBLE, view(0, R.id.iv_logo).getVisibility());
        assertEquals(View.VISIBLE, view(0, R.id.rl_ad).getVisibility());
        click(view(0, R.id.rl_ad));
        assertEquals("https://www.example.com", shadowOf(web(0)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, view(0, R.id.rl_search_fragment).getVisibility());
        assertEquals(View.GONE, view(0, R.id.cl_fragment).getVisibility());
    }
}

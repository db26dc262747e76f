/*
 * Hosts MainFragment alone in a plain FragmentActivity and checks its search hand-off, its
 * bookmark menu and the tab snapshot it stores. WebIconDatabase.getInstance is shadowed with a
 * do-nothing instance. start builds the activity, commits the fragment, waits and returns the
 * WebView inside ll_web. It also sets the activity, fragment and view fields, so each test calls
 * it first.
 */
package com.drarelor.snf.ykao.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.content.ContentResolver;
import android.webkit.WebIconDatabase;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.drarelor.snf.ykao.AppTestBase;
import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.activity.SearchActivity;
import com.drarelor.snf.ykao.bean.BookmarkInfo;
import com.drarelor.snf.ykao.bean.TabInfo;

import java.util.List;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/** MainFragment, the single-page browser fragment (no app activity hosts it). */
@Config(shadows = MainFragmentTest.ShadowWebIconDatabase.class)
public class MainFragmentTest extends AppTestBase {

    /**
     * The device's WebView provider's icon database (Robolectric has none and throws): as in
     * Chromium, open and the rest do nothing; page icons come through onReceivedIcon.
     */
    @Implements(WebIconDatabase.class)
    public static class ShadowWebIconDatabase {
        @Implementation
        protected static WebIconDatabase getInstance() {
            // A new instance is made on each call; its overrides keep no state, and
            // requestIconForPageUrl never calls its listener.
            return new WebIconDatabase() {
                public void open(String path) {}
                public void close() {}
                public void removeAllIcons() {}
                public void requestIconForPageUrl(String url, IconListener listener) {}
                public void bulkRequestIconForPageUrl(ContentResolver cr, String where, IconListener listener) {}
                public void retainIconForPageUrl(String url) {}
                public void releaseIconForPageUrl(String url) {}
            };
        }
    }

    private FragmentActivity activity;
    private MainFragment fragment;
    private View view;

    private WebView start() throws Exception {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's view exists for findViewById
        // on the next line; fragment is assigned inside the call.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment = new MainFragment()).commitNow();
        view = activity.findViewById(R.id.rl_main_fragment);
        idle(300);
        WebView web = webView(activity.findViewById(R.id.ll_web));
        // Pins the page the fragment loads at start, before any search.
        assertEquals("https://www.baidu.com/", shadowOf(web).getLastLoadedUrl());
        return web;
    }

    @Test
    public void aSearchResultLoadsAndTheMenuBookmarksThePage() throws Exception {
        WebView web = start();
        click(view.findViewById(R.id.tv_home_search));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        shadowOf(activity).receiveResult(search, 101, new Intent().putExtra("url", "www.example.com"));
        idle(100);
        assertEquals("https://www.example.com", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, view.findViewById(R.id.cl_fragment).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_search_fragment).getVisibility());

        shadowOf(web).getWebViewClient().onPageStarted(web, "https://www.example.com/", null);
        // Only start and title are fired, which is enough for the title bar; no finish is sent.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Example Domain");
        assertEquals("Example Domain", ((TextView) view.findViewById(R.id.tv_web_title)).getText().toString());
        click(view.findViewById(R.id.iv_web_more));
        // The menu opens as a dialog, so the bookmark item is looked up in the latest dialog, not
        // the activity.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_collective));
        List<BookmarkInfo> bookmarks = LitePal.findAll(BookmarkInfo.class);
        assertEquals(1, bookmarks.size());
        assertEquals("Example Domain", bookmarks.get(0).getName());
        assertEquals("https://www.example.com/", bookmarks.get(0).getUrl());

        // Called directly with request code 0; "a&b #1" is expected percent-encoded as
        // a%26b%20%231, a space becoming %20 rather than +, and since parameters follow the
        // trailing &, only the prefix is asserted.
        fragment.onActivityResult(0, 101, new Intent().putExtra("url", "a&b #1"));  // other text is searched
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://www.baidu.com/from=844b/s?word=a%26b%20%231&"));
    }

    @Test
    public void theTabButtonStoresOneSnapshotOfThePage() throws Exception {
        start();
        click(view.findViewById(R.id.rl_home_tab));
        List<TabInfo> tabs = LitePal.findAll(TabInfo.class);
        assertEquals(1, tabs.size());
        assertEquals("0", tabs.get(0).getCount());
        // The screenshot is kept as bytes in the row itself and must be non-empty.
        assertTrue(tabs.get(0).getScreenShot().length > 0);
        // a second tap updates that row
        click(view.findViewById(R.id.rl_home_tab));
        // The row count stays 1, so the second tap updates that row rather than adding another.
        assertEquals(1, LitePal.findAll(TabInfo.class).size());
    }
}

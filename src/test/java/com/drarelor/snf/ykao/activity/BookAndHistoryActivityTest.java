/*
 * Tests the bookmark and history screens reached from a page's more menu. Each test stores one tab
 * showing a page, launches MainActivity and drives the menu with throttled taps. Bookmarks and
 * visits are written to and read from the LitePal tables directly. Lists are checked as the joined
 * texts of each row.
 */
package com.drarelor.snf.ykao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarelor.snf.ykao.AppTestBase;
import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.StartApp;
import com.drarelor.snf.ykao.bean.BookmarkInfo;
import com.drarelor.snf.ykao.bean.HistoryInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowToast;

/** Bookmarks and history, from the web page's menu. */
public class BookAndHistoryActivityTest extends AppTestBase {

    private Activity main;

    /** Starts the app on a stored tab showing the page; returns the tab's web view. */
    private WebView startOn(String url) throws Exception {
        // A single stored tab with a URL, so the app opens on that page rather than on a home
        // page.
        storeTabs(url);
        main = host.launch(MainActivity.class, null);
        idle(500);
        // The tab's page is searched for under ll_web; the result is null if the tab has no web
        // view.
        return webView(main.findViewById(R.id.ll_web));
    }

    /** The texts of a list's rows (every shown text of a row, joined by "|"). */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // StartApp.texts fills the fresh list with the row's shown texts. A date header gives
            // one text, and a visit row gives its name, as the expected history list shows.
            out.add(String.join("|", StartApp.texts(list.getChildAt(i), new ArrayList<>())));
        }
        return out;
    }

    /** Stores a visit of the page on that day of May 2024, at that hour. */
    private static void visit(String name, String url, int day, int hour) {
        Calendar c = Calendar.getInstance();
        // Calendar.set leaves the milliseconds taken from getInstance, so only the day and the
        // hour decide the order of the stored visits.
        c.set(2024, Calendar.MAY, day, hour, 0, 0);
        HistoryInfo info = new HistoryInfo();
        info.setName(name);
        info.setUrl(url);
        info.setTime(c.getTimeInMillis());
        info.save();
    }

    @Test
    public void webMenuBookmarksThePageAndShowsItAsBookmarked() throws Exception {
        WebView web = startOn("https://example.org/");
        // The page's start and title are fed in by hand, because Robolectric's WebView loads
        // nothing. The bookmark takes its URL and name from these calls.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://example.org/", null);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Example Domain");

        click(main.findViewById(R.id.iv_web_more));
        click(main.findViewById(R.id.ll_dialog_collective));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        List<BookmarkInfo> saved = LitePal.findAll(BookmarkInfo.class);
        assertEquals(1, saved.size());
        assertEquals("Example Domain", saved.get(0).getName());
        assertEquals("https://example.org/", saved.get(0).getUrl());

        // The 10500 ms are app time; runFor sleeps 20 ms for each 100 ms step, so about 2.1 s of
        // real time pass, which is just over the throttle.
        idle(10500); // the menu button ignores a tap within 2 s (wall clock) of the last one
        click(main.findViewById(R.id.iv_web_more));
        // Once the page is saved, the menu shows it as bookmarked and disables the entry, so the
        // same page cannot be saved twice from the menu.
        assertEquals("已收藏", ((TextView) main.findViewById(R.id.tv_dialog_collective)).getText().toString());
        assertFalse(main.findViewById(R.id.ll_dialog_collective).isEnabled());
    }

    @Test
    public void listsBookmarksAndHistoryByDayAndATapLoadsIt() throws Exception {
        BookmarkInfo mark = new BookmarkInfo();
        mark.setName("Example Domain");
        mark.setUrl("https://example.org/");
        mark.setTime(System.currentTimeMillis());
        mark.save();
        visit("B", "https://b.example/", 2, 10);
        visit("A", "https://a.example/", 1, 9);
        // The visits are stored out of order so the test shows the sort: the newest day comes
        // first, and within a day the latest visit comes first.
        visit("C", "https://c.example/", 2, 11);
        WebView web = startOn("https://example.org/");

        click(main.findViewById(R.id.iv_web_more));
        Activity list = click(main.findViewById(R.id.tv_dialog_bookmark));
        assertTrue(list instanceof BookAndHistoryActivity);
        List<String> marks = rows(list.findViewById(R.id.rc_bookmark));
        assertEquals(1, marks.size());
        assertTrue(marks.get(0), marks.get(0).contains("Example Domain"));

        click(list.findViewById(R.id.tv_tab_history));
        RecyclerView history = list.findViewById(R.id.rc_history);
        // Each day gets a header row before its visits. C at 11:00 comes before B at 10:00 on 2
        // May, then A on 1 May.
        assertEquals(List.of("2024-05-02", "C", "B", "2024-05-01", "A"), rows(history));

        // Row 4 is A's visit. Tapping it returns to MainActivity and loads its URL in the same
        // tab's web view.
        assertTrue(click(history.getChildAt(4)) instanceof MainActivity);
        assertEquals("https://a.example/", shadowOf(web).getLastLoadedUrl());
    }
}

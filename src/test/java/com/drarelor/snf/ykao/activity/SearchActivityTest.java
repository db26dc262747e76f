package com.drarelor.snf.ykao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarelor.snf.ykao.AppTestBase;
import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.util.AppConstant;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Search and open, from the home search bar. */
public class SearchActivityTest extends AppTestBase {

    private Activity main;

    /** Opens the app's home page (once) and taps its search bar; returns the search screen. */
    private Activity openSearch() throws Exception {
        if (main == null) {
            main = host.launch(MainActivity.class, null);
            idle(500);
        }
        Activity search = click(main.findViewById(R.id.rl_home_search));
        assertTrue(search instanceof SearchActivity);
        return search;
    }

    /** Types the text and presses the keyboard's Done; returns the screen on top afterwards. */
    private Activity submit(Activity search, String text) throws Exception {
        EditText et = search.findViewById(R.id.et_search);
        et.setText(text);
        et.onEditorAction(EditorInfo.IME_ACTION_DONE);
        return idle(500);
    }

    /** Types the text and waits for the suggestion server's rows for it. */
    private RecyclerView type(Activity search, String text) throws Exception {
        ((EditText) search.findViewById(R.id.et_search)).setText(text);
        RecyclerView list = search.findViewById(R.id.recycler_search);
        for (int i = 0; i < 20 && !row(list, 0).contains(text); i++) {
            idle(1000);
        }
        return list;
    }

    private static String row(RecyclerView list, int i) {
        View row = list.getChildAt(i);
        return row == null ? "" : ((TextView) row.findViewById(R.id.tv_item_content)).getText().toString();
    }

    /** The URL the tab's web view was last told to load, or null when the tab has no web view. */
    private String loaded() {
        WebView web = webView(main.findViewById(R.id.ll_web));
        return web == null ? null : shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void typedAddressLoadsInTheTab() throws Exception {
        assertTrue(submit(openSearch(), "www.example.com") instanceof MainActivity);
        assertEquals("https://www.example.com", loaded());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_search_fragment).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.cl_fragment).getVisibility());
    }

    /** The address/search rules of the tab, through the result the search screen returns. */
    @Test
    public void addressAndSearchRules() throws Exception {
        main = host.launch(MainActivity.class, null);
        // an address starts with "www" (and gets https://) or "http(s)://"; other text is searched
        String[][] cases = {
                {"https://x.org/a", "https://x.org/a"},
                {"www.example.com/b", "https://www.example.com/b"},
                {"m.example.com/www", "https://www.google.com/search?q=m.example.com%2Fwww"},
                {"weather", "https://www.google.com/search?q=weather"},
        };
        for (String[] c : cases) {
            AppConstant.fragments.get(0).onActivityResult(0, 101, new Intent().putExtra("url", c[0]));
            assertEquals(c[0], c[1], loaded());
        }
    }

    @Test
    @Config(qualifiers = "zh")
    public void otherTextSearchesBaiduInChinese() throws Exception {
        submit(openSearch(), "weather");
        assertTrue(loaded(), loaded().startsWith("https://www.baidu.com/from=844b/s?word=weather&"));
    }

    @Test
    public void suggestionsShowAsOneTypesAndATapSearchesIt() throws Exception {
        Activity search = openSearch();
        RecyclerView list = type(search, "weather");
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(3, list.getChildCount());
        assertEquals("weather today", row(list, 0));

        click(search.findViewById(R.id.iv_search_clear));
        assertEquals("", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.iv_search_clear).getVisibility());

        for (int i = 0; i < 20 && list.getAdapter().getItemCount() > 0; i++) {
            idle(1000); // the (empty) answer for the cleared text
        }
        list = type(search, "forecast");
        assertEquals(1, list.getChildCount());
        assertTrue(click(list.getChildAt(0)) instanceof MainActivity);
        assertEquals("https://www.google.com/search?q=weather forecast", Uri.decode(loaded()));
    }

    @Test
    public void cancelAndBlankInputCloseWithoutLoading() throws Exception {
        assertTrue(click(openSearch().findViewById(R.id.tv_search_cancel)) instanceof MainActivity);
        assertNull(loaded());
        idle(10500); // the home buttons ignore a tap within 2 s (wall clock) of the last one

        assertTrue(submit(openSearch(), "   ") instanceof MainActivity);
        assertNull(loaded());
        assertEquals(View.VISIBLE, main.findViewById(R.id.cl_fragment).getVisibility());
    }

    @Test
    public void aSuggestionReplyAfterTheScreenClosedIsDropped() throws Exception {
        assertTrue(submit(openSearch(), "  ") instanceof MainActivity);
        assertTrue(idle(3000) instanceof MainActivity); // the reply for "" comes back meanwhile
        assertNull(loaded());
    }
}

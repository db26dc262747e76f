/*
 * Tests the Discover grid built from the "sort" param. openGrid writes params with two categories:
 * Tools has entries and no URL, and GitHub has a URL and no entries. It then launches MainActivity
 * and opens the grid. The tests tap a category and check whether the tab loads the URL at once, or
 * a DetailActivity lists the entries first.
 */
package com.drarelor.snf.ykao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarelor.snf.ykao.AppTestBase;
import com.drarelor.snf.ykao.R;

import org.junit.Test;

/** Discover, the feature grid from the param "sort", and a category's entries. */
public class DetailActivityTest extends AppTestBase {

    private Activity main;

    /** Starts the app with two categories and opens the Discover grid; returns the grid. */
    private RecyclerView openGrid() throws Exception {
        // Overrides the empty params from freshProcess. BFYConfig is initialised again with this
        // JSON before the launch reads it.
        params("{\"sort\":[{\"title\":\"Tools\",\"icon\":\"\",\"url\":\"\",\"itemSort\":["
                + "{\"title\":\"Wikipedia\",\"icon\":\"\",\"url\":\"https://www.wikipedia.org/\"},"
                + "{\"title\":\"OpenStreetMap\",\"icon\":\"\",\"url\":\"https://www.openstreetmap.org/\"}]},"
                + "{\"title\":\"GitHub\",\"icon\":\"\",\"url\":\"https://github.com/\",\"itemSort\":[]}]}");
        main = host.launch(MainActivity.class, null);
        idle(500);
        click(main.findViewById(R.id.rl_home_discover));
        RecyclerView grid = main.findViewById(R.id.rc_home);
        // One grid cell per category, in the order of the param's array.
        assertEquals(2, grid.getChildCount());
        assertEquals("Tools", text(grid.getChildAt(0), R.id.tv_item_sort));
        assertEquals("GitHub", text(grid.getChildAt(1), R.id.tv_item_sort));
        return grid;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private String loaded() {
        WebView web = webView(main.findViewById(R.id.ll_web));
        // The result is null while the tab is still on its home page, so a test can assert that
        // nothing was loaded.
        return web == null ? null : shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void categoryWithAUrlLoadsIt() throws Exception {
        click(openGrid().getChildAt(1));
        assertEquals("https://github.com/", loaded());
        // After a load, the grid is gone from the tab's views and the page layout with its search
        // bar shows.
        assertNull(main.findViewById(R.id.rc_home));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_search_fragment).getVisibility());
    }

    @Test
    public void categoryWithoutUrlOpensItsEntriesAndATapLoadsOne() throws Exception {
        Activity detail = click(openGrid().getChildAt(0));
        assertTrue(detail instanceof DetailActivity);
        assertEquals("Tools", ((TextView) detail.findViewById(R.id.tv_detail_title)).getText().toString());
        RecyclerView entries = detail.findViewById(R.id.rc_detail);
        // One row per itemSort entry, in order, so row 1 is OpenStreetMap.
        assertEquals(2, entries.getChildCount());
        assertEquals("OpenStreetMap", text(entries.getChildAt(1), R.id.tv_item_detail_name));

        // Tapping an entry closes the detail screen back to MainActivity and loads the entry's URL
        // in the tab.
        assertTrue(click(entries.getChildAt(1)) instanceof MainActivity);
        assertEquals("https://www.openstreetmap.org/", loaded());
        assertNull(main.findViewById(R.id.rc_home));
    }
}

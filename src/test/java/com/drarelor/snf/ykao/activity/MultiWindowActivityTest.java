/*
 * Tests the tab overview opened from MainActivity's tab button. Each test stores some tabs,
 * launches MainActivity on one of them, opens the overview and taps rows, close buttons, add, done
 * or delete-all. It then checks the adapter's list, the stored TabInfo rows,
 * AppConstant.fragments, currentFragmentCount and which AgentWebFragment is visible. start sets
 * main and openOverview sets overview, so start runs first, and openOverview must run again after
 * each return to MainActivity. Grid rows list tabs newest first, so with four tabs position 0 is
 * index 3.
 */
package com.drarelor.snf.ykao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarelor.snf.ykao.AppTestBase;
import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.adapter.ItemTabAdapter;
import com.drarelor.snf.ykao.bean.TabInfo;
import com.drarelor.snf.ykao.fragment.AgentWebFragment;
import com.drarelor.snf.ykao.util.AppConstant;
import com.drarelor.snf.ykao.util.PreferenceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The tab overview (MultiWindowActivity, ItemTabAdapter) and MainActivity's renumbering. */
public class MultiWindowActivityTest extends AppTestBase {
    /**
     * Set by start; shownUrl and addedTabs read its fragment manager.
     */
    private MainActivity main;
    /**
     * The screen the last openOverview click opened; tests tap its buttons and read its result
     * code.
     */
    private Activity overview;

    private static String url(int i) {
        return "https://www.t" + i + ".example/";
    }

    /** Stores tabs (home pages or url(i)) and the shown one, then opens MainActivity. */
    private void start(int tabs, int shown, boolean home) throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] urls = new String[tabs];
        for (int i = 0; i < tabs; i++) {
            urls[i] = home ? "" : url(i);
        }
        storeTabs(urls);
        // showFragment holds the index of the tab shown at launch; the first test checks that
        // tapping a row rewrites it.
        PreferenceUtil.put("showFragment", shown);
        main = (MainActivity) host.launch(MainActivity.class, null);
        idle(300);
    }

    /** The shown tab's page loads (as its WebView reports it), then its tab button is tapped. */
    private RecyclerView openOverview(int shown, boolean home) throws Exception {
        // Home tabs get no page events; for web tabs the started and finished calls come before
        // the tap, so the shown tab has a fresh snapshot file.
        if (!home) {
            WebView web = web(shown);
            WebViewClient client = shadowOf(web).getWebViewClient();
            client.onPageStarted(web, url(shown), null);
            client.onPageFinished(web, url(shown));
        }
        // Home and web tab pages carry the tab button under different ids, so the id follows the
        // home flag.
        overview = click(view(shown, home ? R.id.rl_home_tab : R.id.rl_web_tabs));
        assertTrue(overview instanceof MultiWindowActivity);
        return overview.findViewById(R.id.rc_all_tab);
    }

    private View row(RecyclerView grid, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this only
        // works for rows on screen.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private String shownUrl() {
        String url = null;
        // Keeps the url_key of the one visible AgentWebFragment; the inner assert fails if a
        // second visible tab turns up, and the result is null when none is visible.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AgentWebFragment && !f.isHidden()) {
                assertEquals(null, url);
                url = f.requireArguments().getString("url_key");
            }
        }
        return url;
    }

    /** The tabs that MainActivity's fragment manager holds. */
    private List<Fragment> addedTabs() {
        // A copy, so removeIf leaves the manager's list alone; tests compare it with
        // AppConstant.fragments to prove both hold the same tabs in the same order.
        List<Fragment> tabs = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        tabs.removeIf(f -> !(f instanceof AgentWebFragment));
        return tabs;
    }

    private int background(RecyclerView grid, int position) {
        // The drawable id the row background was created from tells bg_multi apart from
        // bg_item_tab.
        return shadowOf(row(grid, position, R.id.rl_item_tab).getBackground()).getCreatedFromResId();
    }

    @Test
    public void listsSnapshotsNewestFirstMarksCurrentAndTapSwitches() throws Exception {
        start(3, 0, false);
        RecyclerView grid = openOverview(0, false);
        List<TabInfo> list = ((ItemTabAdapter) grid.getAdapter()).getList();
        assertEquals(url(2), list.get(0).getUrl());
        assertEquals(url(1), list.get(1).getUrl());
        assertEquals(url(0), list.get(2).getUrl());
        assertTrue(new File(list.get(2).getPath()).isFile());  // the snapshot just taken
        // Row 0, tab 2, gets bg_multi, while row 2, the shown tab 0, gets bg_item_tab.
        assertEquals(R.drawable.bg_multi, background(grid, 0));
        assertEquals(R.drawable.bg_item_tab, background(grid, 2));

        // Tapping row 0 (tab 2) returns to MainActivity with tab 2 shown, and both the counter and
        // the stored showFragment become 2.
        assertTrue(click(row(grid, 0, R.id.rl_item_tab)) instanceof MainActivity);
        assertEquals(url(2), shownUrl());
        assertEquals(2, AppConstant.currentFragmentCount);
        assertEquals(2, PreferenceUtil.getInt("showFragment", -1));
    }

    @Test
    public void closingTabsAfterBeforeAndAtTheCurrentRenumbersRowsKeepingPages() throws Exception {
        start(4, 2, false);
        RecyclerView grid = openOverview(2, false);
        // Paths are recorded per URL before any close, so assertRows can check that each surviving
        // row keeps its own snapshot after renumbering.
        Map<String, String> paths = new HashMap<>();
        for (TabInfo tab : LitePal.findAll(TabInfo.class)) {
            paths.put(tab.getUrl(), tab.getPath());
        }
        click(row(grid, 0, R.id.rl_item_tab_close));  // index 3, after the current: closeFrontTab
        assertRows(paths, 0, 1, 2);
        // The closed tab was after the current one, so the current index stays 2.
        assertEquals(2, AppConstant.currentFragmentCount);
        assertEquals(url(2), shownUrl());

        click(row(grid, 2, R.id.rl_item_tab_close));  // index 0, before the current: closeTab
        assertRows(paths, 1, 2);
        // A tab before the current one was closed, so tabs 1 and 2 are counted 0 and 1 and the
        // current index drops to 1.
        assertEquals(1, AppConstant.currentFragmentCount);
        assertEquals(url(2), shownUrl());

        click(row(grid, 0, R.id.rl_item_tab_close));  // index 1, the current one: closeTab
        assertRows(paths, 1);
        assertEquals(0, AppConstant.currentFragmentCount);
        // With the current tab closed, the only one left (tab 1, now index 0) is shown.
        assertEquals(url(1), shownUrl());
        assertEquals("1", ((TextView) view(0, R.id.tv_web_tabs)).getText().toString());
    }

    @Test
    public void closingTabsThenTappingAnotherShowsOnlyThatTab() throws Exception {
        start(5, 2, false);
        RecyclerView grid = openOverview(2, false);
        click(row(grid, 2, R.id.rl_item_tab_close));  // index 2, the current one
        click(row(grid, 0, R.id.rl_item_tab));        // index 3, its page t4
        assertEquals(url(4), shownUrl());

        // Tab 4 is now at index 3, so that index is passed as the shown tab.
        grid = openOverview(3, false);
        click(row(grid, 3, R.id.rl_item_tab_close));  // index 0, before the current
        click(row(grid, 1, R.id.rl_item_tab));        // index 1, its page t3
        assertEquals(url(3), shownUrl());

        grid = openOverview(1, false);
        click(row(grid, 2, R.id.rl_item_tab));        // index 0, its page t1
        grid = openOverview(0, false);
        click(row(grid, 2, R.id.rl_item_tab_close));  // index 0, the current one
        // Done after closing the current tab at index 0 leaves t3, now index 0, shown.
        click(overview.findViewById(R.id.tv_multi_done));
        assertEquals(url(3), shownUrl());
        // No closed fragment is still added to the manager.
        assertEquals(AppConstant.fragments, addedTabs());
    }

    @Test
    public void closingTheOnlyTabLeavesOneNewTab() throws Exception {
        start(1, 0, false);
        RecyclerView grid = openOverview(0, false);
        assertTrue(click(row(grid, 0, R.id.rl_item_tab_close)) instanceof MainActivity);
        assertEquals(1, AppConstant.fragments.size());
        assertEquals(AppConstant.fragments, addedTabs());
        // The replacement tab carries no page address, as a new tab does.
        assertEquals("", shownUrl());
    }

    /**
     * Checks that the stored rows and AppConstant.fragments both hold exactly the given tabs, in
     * order. Each row must have its position as its count, url(tab) as its URL and the path
     * recorded before closing. For (paths, 1, 2), row 0 must read count "0", url(1), and row 1
     * count "1", url(2).
     */
    private void assertRows(Map<String, String> paths, int... tabs) {
        List<TabInfo> rows = LitePal.findAll(TabInfo.class);
        assertEquals(tabs.length, rows.size());
        assertEquals(tabs.length, AppConstant.fragments.size());
        for (int i = 0; i < tabs.length; i++) {
            assertEquals("" + i, rows.get(i).getCount());
            assertEquals(url(tabs[i]), rows.get(i).getUrl());
            assertEquals(paths.get(url(tabs[i])), rows.get(i).getPath());
            assertEquals(url(tabs[i]), AppConstant.fragments.get(i).requireArguments().getString("url_key"));
        }
    }

    @Test
    public void addOpensANewHomeTabAndDoneReturns() throws Exception {
        start(2, 0, false);
        openOverview(0, false);
        click(overview.findViewById(R.id.iv_add_tabs));
        // Add finishes the overview with result 102; MainActivity then holds three tabs, the new
        // one at index 2 shown with a counter of 3.
        assertEquals(102, shadowOf(overview).getResultCode());
        assertEquals(3, AppConstant.fragments.size());
        assertEquals(2, AppConstant.currentFragmentCount);
        assertEquals("", shownUrl());
        assertEquals("3", ((TextView) view(2, R.id.tv_main_tabs)).getText().toString());

        // The new tab is a home tab, so its home tab button is used; done answers 103 and the same
        // tab stays shown.
        openOverview(2, true);
        assertTrue(click(overview.findViewById(R.id.tv_multi_done)) instanceof MainActivity);
        assertEquals(103, shadowOf(overview).getResultCode());
        assertEquals("", shownUrl());
    }

    @Test
    public void addingIsRefusedAtTwentyTabs() throws Exception {
        start(20, 0, true);
        openOverview(0, true);
        // At twenty tabs, add keeps the overview on top, shows the limit toast and adds no tab.
        assertTrue(click(overview.findViewById(R.id.iv_add_tabs)) instanceof MultiWindowActivity);
        assertEquals("标签页已达到上限", ShadowToast.getTextOfLatestToast());
        assertEquals(20, AppConstant.fragments.size());
    }

    @Test
    public void deleteAllLeavesOneNewTabAndNoRows() throws Exception {
        start(2, 1, false);
        openOverview(1, false);
        click(overview.findViewById(R.id.iv_multi_delete));
        // Confirming the delete dialog returns to MainActivity with every TabInfo row gone and one
        // visible new tab whose counter reads 1.
        assertTrue(click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_delete)) instanceof MainActivity);
        assertTrue(LitePal.findAll(TabInfo.class).isEmpty());
        assertEquals(1, AppConstant.fragments.size());
        assertEquals(AppConstant.fragments, addedTabs());
        assertEquals("", shownUrl());
        assertEquals("1", ((TextView) view(0, R.id.tv_main_tabs)).getText().toString());
    }
}

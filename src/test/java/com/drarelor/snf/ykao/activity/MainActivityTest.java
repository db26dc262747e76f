/*
 * Tests MainActivity's tabs. start stores tab rows, launches the activity and lets it settle, and
 * back sends a Back key straight to onKeyDown. The tests cover a single home tab, tabs restored
 * from storage with the stored index showing, and Back stepping from a page's history to its home
 * page and then to exit. They also cover a stored index that is out of range.
 */
package com.drarelor.snf.ykao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.drarelor.snf.ykao.AppTestBase;
import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.fragment.AgentWebFragment;
import com.drarelor.snf.ykao.util.AppConstant;
import com.drarelor.snf.ykao.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Tabs on MainActivity (home page and count, stored tabs back on start, back and exit). */
public class MainActivityTest extends AppTestBase {
    private static final String[] URLS = {"https://www.a.example/", "https://www.b.example/", "https://www.c.example/"};
    private MainActivity main;

    private void start(String... urls) throws Exception {
        storeTabs(urls);
        main = (MainActivity) host.launch(MainActivity.class, null);
        idle(300);
    }

    private void back() throws Exception {
        // Calls onKeyDown directly rather than dispatching the key, so only the activity's own
        // Back handling runs.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(100);
    }

    @Test
    public void homePageShowsOneTabAndTwoBacksWithinTwoSecondsExit() throws Exception {
        start();
        assertEquals(1, AppConstant.fragments.size());
        assertEquals("1", ((TextView) view(0, R.id.tv_main_tabs)).getText().toString());
        assertEquals(View.VISIBLE, view(0, R.id.cl_fragment).getVisibility());
        assertEquals(View.GONE, view(0, R.id.rl_search_fragment).getVisibility());

        back();
        // On a home page, the first Back only shows the exit prompt toast.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        idle(11000);  // the app reads the wall clock; runFor sleeps 20 ms per 100 ms step: > 2 s pass
        back();
        // More than 2 s after the prompt, Back counts as a first press again and only prompts. The
        // next Back, right after it, finishes the activity.
        assertFalse(main.isFinishing());
        back();
        assertTrue(main.isFinishing());
    }

    @Test
    public void storedTabsComeBackAndBackStepsThroughPageThenHome() throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // showFragment picks the tab shown on start; 1 is the middle of the three.
        PreferenceUtil.put("showFragment", 1);
        start(URLS);
        assertEquals(3, AppConstant.fragments.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(URLS[i], shadowOf(web(i)).getLastLoadedUrl());
            // Only tab 1 is showing; tabs 0 and 2 are hidden.
            assertEquals(i != 1, AppConstant.fragments.get(i).isHidden());
        }
        assertEquals(1, AppConstant.currentFragmentCount);
        // The page's tab counter shows all three stored tabs.
        assertEquals("3", ((TextView) view(1, R.id.tv_web_tabs)).getText().toString());

        WebView web = web(1);
        shadowOf(web).pushEntryToHistory(URLS[1]);
        shadowOf(web).pushEntryToHistory(URLS[1] + "next");  // a link followed
        back();
        // The first Back goes back one step in the page's own history rather than leaving the
        // page.
        assertEquals(URLS[1], web.getUrl());
        assertEquals(View.GONE, view(1, R.id.cl_fragment).getVisibility());
        // With no history left, Back closes the page: the home view shows and ll_web holds no web
        // view.
        back();
        assertEquals(View.VISIBLE, view(1, R.id.cl_fragment).getVisibility());
        assertEquals(0, ((ViewGroup) view(1, R.id.ll_web)).getChildCount());
        back();
        // Back on the home page now only prompts, and a second Back at once exits.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back();
        assertTrue(main.isFinishing());
    }

    @Test
    public void quickExitFromAPageLeavesNoSnapshotOnTheGoneTab() throws Exception {
        start(URLS[0]);
        back();  // the page closes to home, whose snapshot is taken 0.6 s later
        back();
        back();
        // Page to home, prompt, exit: the activity is gone before the delayed snapshot is due. The
        // test passes if that task then runs without throwing.
        assertTrue(main.isDestroyed());
        idle(1000);  // the home snapshot, due now, is not taken on the gone tab
    }

    @Test
    public void storedTabIndexOutOfRangeLeavesTheLastTabShowing() throws Exception {
        // Index 5 with only two stored tabs.
        PreferenceUtil.put("showFragment", 5);
        start(URLS[0], URLS[1]);
        AgentWebFragment last = AppConstant.fragments.get(1);
        assertFalse(last.isHidden());
        assertTrue(AppConstant.fragments.get(0).isHidden());
        // The last tab's view itself is visible, not just the fragment unhidden.
        assertEquals(View.VISIBLE, last.requireView().getVisibility());
    }
}

/*
 * Checks that MyActivity starts with a single fresh tab, dropping a TabInfo row stored before
 * launch. Adding from the tab overview then gives it a second, visible tab, with both the tab list
 * and the counter updated.
 */
package com.drarelor.snf.ykao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import com.drarelor.snf.ykao.AppTestBase;
import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.bean.TabInfo;
import com.drarelor.snf.ykao.fragment.AgentWebFragment;
import com.drarelor.snf.ykao.util.AppConstant;

import org.junit.Test;
import org.litepal.LitePal;

/** MyActivity, the one-tab host. */
public class MyActivityTest extends AppTestBase {

    @Test
    public void startsWithOneFreshTabAndAddsOneFromTheOverview() throws Exception {
        // A row stored before launch; the table is empty after MyActivity starts, so this row is
        // not kept.
        TabInfo stored = new TabInfo();
        stored.setCount("3");
        stored.setUrl("https://www.example.com/");
        stored.save();
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity my = host.launch(MyActivity.class, null);
        idle(300);
        assertTrue(LitePal.findAll(TabInfo.class).isEmpty());
        assertEquals(1, AppConstant.fragments.size());
        AgentWebFragment first = AppConstant.fragments.get(0);
        assertTrue(first.isVisible());
        TextView tabs = first.requireView().findViewById(R.id.tv_main_tabs);
        assertEquals("1", tabs.getText().toString());

        Activity overview = click(first.requireView().findViewById(R.id.rl_home_tab));
        assertTrue(overview instanceof MultiWindowActivity);
        // the overview's add button answers 102: a second tab is shown and the counters say 2
        assertEquals(my, click(overview.findViewById(R.id.iv_add_tabs)));
        assertEquals(2, AppConstant.fragments.size());
        assertEquals(1, AppConstant.currentFragmentCount);
        // The first tab is hidden, not removed; its own tv_main_tabs view now reads 2 as well.
        assertFalse(first.isVisible());
        assertTrue(AppConstant.fragments.get(1).isVisible());
        assertEquals("2", tabs.getText().toString());
    }
}

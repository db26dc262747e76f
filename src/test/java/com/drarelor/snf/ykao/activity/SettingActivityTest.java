package com.drarelor.snf.ykao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.drarelor.snf.ykao.AppTestBase;
import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.util.AppConstant;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Settings from the menus: version, cache size, clear cache (the tab's web cache too). */
public class SettingActivityTest extends AppTestBase {

    private Activity main;
    private File junk;

    /** Starts the app (on a stored tab's page when url is given) with 2 KB in the cache dir. */
    private void start(String url) throws Exception {
        if (url != null) {
            storeTabs(url);
        }
        main = host.launch(MainActivity.class, null);
        idle(500);
        junk = new File(main.getCacheDir(), "junk.bin");
        Files.write(junk.toPath(), new byte[2048]);
    }

    /** Taps the menu's setting row, clears the cache there and goes back; returns the settings screen. */
    private Activity clearCacheFrom(int menu) throws Exception {
        click(main.findViewById(menu));
        Activity setting = click(main.findViewById(R.id.tv_dialog_setting));
        assertTrue(setting instanceof SettingActivity);
        assertEquals("1.0.0", text(setting, R.id.tv_setting_version));
        assertEquals("2.0KB", text(setting, R.id.tv_clean_cash));

        click(setting.findViewById(R.id.rl_setting_cache));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cache_confirm));
        assertFalse(junk.exists());
        assertEquals("0B", text(setting, R.id.tv_clean_cash));
        setting.onBackPressed();
        assertTrue(idle(500) instanceof MainActivity);
        return setting;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeMenuSettingsShowVersionAndClearTheCache() throws Exception {
        start(null);
        Activity setting = clearCacheFrom(R.id.rl_home_more);
        assertEquals(102, shadowOf(setting).getResultCode());
        // the home page stays as it was: one tab
        assertEquals(1, AppConstant.fragments.size());
        assertEquals("1", text(main, R.id.tv_main_tabs));
    }

    @Test
    public void clearingTheCacheClearsTheOpenPagesWebCache() throws Exception {
        start("https://example.org/");
        WebView web = webView(main.findViewById(R.id.ll_web));
        assertEquals("https://example.org/", shadowOf(web).getLastLoadedUrl());
        clearCacheFrom(R.id.iv_web_more);
        assertTrue(shadowOf(web).wasClearCacheCalled());
        // the page stays on screen in the same tab
        assertEquals(1, AppConstant.fragments.size());
        assertTrue(web.isShown());
    }
}

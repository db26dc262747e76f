/*
 * Runs SplashActivity and follows its disclaimer dialog. Agreeing stores the version under
 * app_version and leads on to MainActivity, refusing finishes the splash, and browse-only opens
 * OnlyWatchActivity. A stored matching version skips the dialog. When the isApplyInitPermission
 * parameter is true, agreeing first asks for a permission and waits for its result.
 */
package com.drarelor.snf.ykao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;

import com.drarelor.snf.ykao.AppTestBase;
import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.only_watch.OnlyWatchActivity;
import com.drarelor.snf.ykao.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The start, from the launcher activity. */
public class SplashActivityTest extends AppTestBase {

    /**
     * Shared opening for the dialog tests; it returns the one disclaimer shown.
     */
    private Dialog disclaimer() throws Exception {
        host.launch(SplashActivity.class, null);
        idle(300);
        // both start-up callbacks have come in, and the disclaimer shows once
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstRunAgreeStoresVersionAndOpensMain() throws Exception {
        Dialog dialog = disclaimer();
        click(dialog.findViewById(R.id.btn_notice_agree));
        assertEquals("1.0.0", PreferenceUtil.getString("app_version", ""));
        // MainActivity is on top only after 2500 ms of idling.
        assertTrue(idle(2500) instanceof MainActivity);
    }

    @Test
    public void refuseClosesTheSplash() throws Exception {
        Dialog dialog = disclaimer();
        // The top activity, taken before the click so it can be checked for finishing afterwards.
        Activity splash = idle(0);
        click(dialog.findViewById(R.id.btn_notice_refuse));
        assertTrue(splash.isFinishing());
        // Refusing leaves app_version unwritten, so the next start shows the dialog again.
        assertEquals("", PreferenceUtil.getString("app_version", ""));
    }

    @Test
    public void browseOnlyOpensOnlyWatch() throws Exception {
        Dialog dialog = disclaimer();
        click(dialog.findViewById(R.id.btn_notice_only_watch));
        assertTrue(idle(300) instanceof OnlyWatchActivity);
    }

    @Test
    public void laterRunOfTheSameVersionGoesStraightOn() throws Exception {
        PreferenceUtil.put("app_version", "1.0.0");
        host.launch(SplashActivity.class, null);
        assertTrue(idle(2500) instanceof MainActivity);
        // No dialog at all was shown on this run.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void agreeingAsksForPermissionsFirstWhenTheParamSaysSo() throws Exception {
        params("{\"isApplyInitPermission\":\"true\"}");
        Dialog dialog = disclaimer();
        Activity splash = idle(0);
        click(dialog.findViewById(R.id.btn_notice_agree));
        assertEquals(1315, shadowOf(splash).getLastRequestedPermission().requestCode);
        // With no permission result the splash stays on top even after 2500 ms; granting and
        // feeding the 1315 result back lets it move on.
        assertTrue(idle(2500) instanceof SplashActivity);

        grant(Manifest.permission.READ_PHONE_STATE);
        splash.onRequestPermissionsResult(1315, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{0});
        assertTrue(idle(2500) instanceof MainActivity);
    }
}

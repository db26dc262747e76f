package com.drarelor.snf.ykao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.drarelor.snf.ykao.AppTestBase;
import com.drarelor.snf.ykao.application.App;
import com.drarelor.snf.ykao.util.PreferenceUtil;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** Back from the background, App's lifecycle callbacks open SplashAdActivity. */
public class SplashAdActivityTest extends AppTestBase {

    private Activity appWithAds() throws Exception {
        params("{\"showAdState\":true}");
        Activity activity = host.launch(SettingActivity.class, null);
        App.getInstance().isInit = true;
        idle(300);
        return activity;
    }

    /**
     * The user leaves the app (its only activity stops) and comes back after the given time; returns
     * the activity the app starts then, if any (before the launcher takes it).
     */
    private Intent backAfter(Activity activity, long millis) throws Exception {
        Instrumentation android = InstrumentationRegistry.getInstrumentation();
        android.callActivityOnPause(activity);
        android.callActivityOnStop(activity);
        Thread.sleep(millis);  // App times the absence by the wall clock
        idle(100);
        android.callActivityOnRestart(activity);
        android.callActivityOnStart(activity);
        android.callActivityOnResume(activity);
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        return shadowOf(activity).peekNextStartedActivity();
    }

    @Test
    public void returnAfterAWhileShowsTheSplashAdUntilTheAdStepEnds() throws Exception {
        Activity activity = appWithAds();
        Intent ad = backAfter(activity, 800);
        assertEquals(SplashAdActivity.class.getName(), ad.getComponent().getClassName());
        // the ad step ends at once (no ad): it closes and the user is back where they were
        assertEquals(activity, idle(300));
    }

    @Test
    public void noSplashAdWhenBackSoonBannedInReviewOrNotInit() throws Exception {
        Activity activity = appWithAds();
        assertNull(backAfter(activity, 300));

        PreferenceUtil.put("banAd", true);
        assertNull(backAfter(activity, 800));
        assertFalse(PreferenceUtil.getBoolean("banAd", true));
        // the ban was for one return only
        assertEquals(SplashAdActivity.class.getName(), backAfter(activity, 800).getComponent().getClassName());
        assertEquals(activity, idle(300));

        App.getInstance().isInit = false;
        assertNull(backAfter(activity, 800));

        App.getInstance().isInit = true;
        params("{\"showAdState\":true,\"reviewState\":true}");
        assertNull(backAfter(activity, 800));
    }
}

/*
 * Tests the config refresh and the start-up ad path against the replacement servers. The refresh
 * test taps the home refresh button, polls until AppConstant.sortList is filled, and checks that
 * the single tab was rebuilt. The sign test calls the config API directly with a wrongly signed
 * request. The splash test turns ads on through the params and follows SplashActivity into
 * MainActivity.
 */
package com.drarelor.snf.ykao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.drarelor.snf.ykao.AppTestBase;
import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.base.BaseEntity;
import com.drarelor.snf.ykao.bean.ConfigInfo;
import com.drarelor.snf.ykao.fragment.AgentWebFragment;
import com.drarelor.snf.ykao.http.APIFunction;
import com.drarelor.snf.ykao.http.RxService;
import com.drarelor.snf.ykao.util.AppConstant;
import com.drarelor.snf.ykao.util.CommonUtil;
import com.drarelor.snf.ykao.util.PreferenceUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The config refresh (signed with md5), and the splash and full-screen ad steps. */
public class MainActivityConfigTest extends AppTestBase {

    @Test
    public void refreshReadsTheSignedConfigAndRebuildsTheTabs() throws Exception {
        host.launch(MainActivity.class, null);
        Activity main = idle(500);
        AgentWebFragment before = AppConstant.fragments.get(0);
        click(main.findViewById(R.id.btn_home_refresh));
        // Waits for the reply for up to 50 × 300 ms of app time, and stops as soon as sortList is
        // set. The extra idle after the loop lets the tab rebuild finish.
        for (int i = 0; i < 50 && AppConstant.sortList == null; i++) {
            idle(300);
        }
        idle(300);
        assertEquals(5, AppConstant.sortList.size());
        assertEquals("News", AppConstant.sortList.get(0).getTitle());
        assertEquals(1, AppConstant.fragments.size());
        AgentWebFragment tab = AppConstant.fragments.get(0);
        // The rebuild replaces the fragment with a new one, while the count stays at one tab.
        assertNotSame(before, tab);
        assertTrue(tab.isVisible());
        assertEquals("1", ((TextView) tab.getView().findViewById(R.id.tv_main_tabs)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.rl_home_error).getVisibility());
        // No dialog is left showing once the refresh is done.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theConfigSignIsTheMd5TheServerChecks() {
        // The MD5 of "abc" is the standard test digest, which pins CommonUtil.md5 to lowercase
        // 32-character hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CommonUtil.md5("abc"));
        Map<String, String> params = new LinkedHashMap<>();
        // The sign is taken over a wrong secret, so the server refuses the request: code 1 and no
        // data.
        params.put("sign", CommonUtil.md5("appId=YOUR_APP_ID&appSecret=WRONG&timeStamp=1"));
        params.put("appId", "YOUR_APP_ID");
        params.put("timeStamp", "1");
        // blockingFirst waits for the reply on the test thread, so no looper time is needed.
        BaseEntity<ConfigInfo> refused = RxService.createApi(APIFunction.class).getConfig(params).blockingFirst();
        assertEquals(1, refused.getCode());
        assertNull(refused.getData());
    }

    @Test
    public void withAdsTheSplashWaitsForTheAdSdkThenMainGoesOnWithoutAds() throws Exception {
        params("{\"showAdState\":\"true\",\"reviewState\":\"false\"}");
        // Stores the same version that params passes to BFYConfig.init, as an earlier run of this
        // version would have left it.
        PreferenceUtil.put("app_version", "1.0.0");
        host.launch(SplashActivity.class, null);
        // After 9 s of app time the splash is still waiting on the ad SDK; 2 s more bring up
        // MainActivity.
        assertTrue(idle(9000) instanceof SplashActivity);
        Activity main = idle(2000);
        assertTrue(main instanceof MainActivity);
        // no full-screen ad came: the home page of the one tab is up
        assertEquals(1, AppConstant.fragments.size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.csl_on).getVisibility());
    }
}

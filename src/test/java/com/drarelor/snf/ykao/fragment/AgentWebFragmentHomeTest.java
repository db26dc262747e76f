/*
 * Drives MainActivity's home tab through the QR scanner, the incognito switch and page loads,
 * checking the permission layer, toasts, preferences and the TabInfo row each tab keeps. The
 * scanned frame is a PNG whose path goes in the qr.image property, and noCamera clears it after
 * each test. answerPermissions feeds the permission screen's answer back as an activity result.
 * load calls the WebView client directly after moving the clock one second.
 */
package com.drarelor.snf.ykao.fragment;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.drarelor.snf.ykao.AppTestBase;
import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.activity.MainActivity;
import com.drarelor.snf.ykao.bean.TabInfo;
import com.drarelor.snf.ykao.util.AppConstant;
import com.drarelor.snf.ykao.util.PreferenceUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sd.lib.switchbutton.FSwitchButton;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** QR scan and the incognito switch on the home page, and the TabInfo row a tab keeps. */
public class AgentWebFragmentHomeTest extends AppTestBase {

    @After
    public void noCamera() {
        System.clearProperty("qr.image");
    }

    private Activity main() throws Exception {
        host.launch(MainActivity.class, null);
        // The activity on top after 500 ms is the MainActivity just launched.
        return idle(500);
    }

    /** The camera's next frame: a QR code of the text, as a PNG file. */
    private static void qrImage(String text) throws Exception {
        // Pixel i maps to column i % 200 and row i / 200, so i = 205 is column 5 of row 1; it is
        // black where the matrix bit is set and white elsewhere.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = m.get(i % 200, i / 200) ? 0xFF000000 : 0xFFFFFFFF;
        }
        File file = File.createTempFile("scan", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so the code reads back exactly.
            Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("qr.image", file.getPath());
    }

    private static String toastView() {
        // Reads the text from the message TextView inside the latest toast's own view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps tvKnow of the permission layer; on the system's permission screen the user allows or denies. */
    private void answerPermissions(Activity main, boolean allow) throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        main.findViewById(R.id.tvKnow).performClick();
        // Tapping tvKnow starts the system permission screen, whose intent lists the asked names
        // under REQUEST_PERMISSIONS_NAMES.
        Intent screen = shadowOf(main).getNextStartedActivity();
        String names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
        String[] asked = screen.getStringArrayExtra(names);
        // Results start as zeros, which match granted; allowing also grants the names, while
        // denying sets every entry to -1, the denied value.
        int[] results = new int[asked.length];
        if (allow) {
            grant(asked);
        } else {
            Arrays.fill(results, -1);
        }
        Intent answer = new Intent().putExtra(names, asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // Hands the answer back as that screen's result, the way the platform returns a permission
        // request.
        shadowOf(main).receiveResult(screen, Activity.RESULT_OK, answer);
        idle(300);
    }

    /** Searches the text from the home page, as typed in SearchActivity; returns the tab's web view. */
    private WebView open(Activity main, String text) throws Exception {
        // The user's own path: the home search bar opens the search screen, the text is submitted
        // with Done, and the tab loads it.
        click(main.findViewById(R.id.rl_home_search));
        EditText input = idle(200).findViewById(R.id.et_search);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle(500);
        return webView(main.findViewById(R.id.ll_web));
    }

    /** The page starts and finishes loading, a second later than the last event. */
    private void load(WebView web, String url) throws Exception {
        // The clock moves a second first, so each load falls after the previous event.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, url, null);
        client.onPageFinished(web, url);
        idle(200);
    }

    @Test
    public void scanExplainsOnceThenLoadsTheScannedAddress() throws Exception {
        Activity main = main();
        click(main.findViewById(R.id.rl_home_scan_review));
        String explanation = ((TextView) main.findViewById(R.id.tvContent)).getText().toString();
        // The first tap shows the explanation layer, which must mention both the storage and the
        // camera phrase.
        assertTrue(explanation, explanation.contains("存储权限") && explanation.contains("相机权限"));
        qrImage("www.example.com");
        answerPermissions(main, true);
        // Allowing requests read and write storage and then camera, in that order.
        assertEquals(List.of(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA),
                List.of(shadowOf(main).getLastRequestedPermission().requestedPermissions));
        assertNull(main.findViewById(R.id.tvKnow));
        WebView web = webView(main.findViewById(R.id.ll_web));
        assertEquals("https://www.example.com", shadowOf(web).getLastLoadedUrl());
        assertEquals("www.example.com", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.cl_fragment).getVisibility());

        // with the permissions the scanner starts at once; a frame without a code loads nothing
        System.clearProperty("qr.image");
        int toasts = ShadowToast.shownToastCount();
        click(main.findViewById(R.id.rl_home_scan_review));
        assertNull(main.findViewById(R.id.tvKnow));
        assertEquals(toasts, ShadowToast.shownToastCount());
        // ll_web still holds only the web view from the first scan, so nothing new was opened.
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.ll_web)).getChildCount());

        // taken away in the settings: no second explanation, a toast names what is missing
        shadowOf(main.getApplication()).denyPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA);
        click(main.findViewById(R.id.rl_home_scan_review));
        assertNull(main.findViewById(R.id.tvKnow));
        // This toast is read through toastView, from the toast's view.
        assertEquals("请到系统设置开启存储相机权限", toastView());
    }

    @Test
    public void incognitoSwitchIsStoredShownAndKeptForANewTab() throws Exception {
        grant(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        Activity main = main();
        TextView label = main.findViewById(R.id.tv_seamless_review);
        // The label shows the off state before the tap and the on text after it, with
        // incognitoMode stored as true.
        assertTrue(label.getText().toString().endsWith("关"));
        click(main.findViewById(R.id.sb_shock_review));
        assertTrue(PreferenceUtil.getBoolean("incognitoMode", false));
        assertEquals("无痕浏览:开", label.getText().toString());

        // a new tab from the tab overview starts with incognito on
        click(main.findViewById(R.id.rl_home_tab));
        // A tab added from the overview is shown at index 1 and must start from the stored
        // incognito setting.
        click(idle(200).findViewById(R.id.iv_add_tabs));
        assertTrue(idle(300) instanceof MainActivity);
        View tab = AppConstant.fragments.get(1).getView();
        TextView newLabel = tab.findViewById(R.id.tv_seamless_review);
        assertTrue(newLabel.getText().toString(), newLabel.getText().toString().endsWith("开"));
        FSwitchButton sw = tab.findViewById(R.id.sb_shock_review);
        assertTrue(sw.isChecked());
        // Switching it off on the new tab clears the shared incognitoMode preference.
        click(sw);
        assertFalse(PreferenceUtil.getBoolean("incognitoMode", true));
        assertEquals("无痕浏览:关", newLabel.getText().toString());
    }

    @Test
    public void withAdsTheSwitchWaitsForARewardAdThatNeverComes() throws Exception {
        // With showAdState true and reviewState false, csl_on is visible and sb_shock is the
        // switch tapped.
        params("{\"showAdState\":\"true\",\"reviewState\":\"false\"}");
        Activity main = main();
        assertEquals(View.VISIBLE, main.findViewById(R.id.csl_on).getVisibility());
        click(main.findViewById(R.id.sb_shock));
        // The tap first shows ll_dialog_production; 2000 ms later that layer is gone and a dialog
        // shows, and after 4000 ms more with no ad the dialog closes and the try_again toast
        // appears.
        assertNotNull(main.findViewById(R.id.ll_dialog_production));
        idle(2000);
        assertNull(main.findViewById(R.id.ll_dialog_production));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle(4000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(main.getString(R.string.try_again), ShadowToast.getTextOfLatestToast());
        // no reward: the switch goes back off and incognito stays off
        assertFalse(((FSwitchButton) main.findViewById(R.id.sb_shock)).isChecked());
        assertFalse(PreferenceUtil.getBoolean("incognitoMode", false));
        assertEquals("", PreferenceUtil.getString("freeDay", ""));
    }

    @Test
    public void aTabSnapshottedTwiceKeepsOneRowWithItsFirstTime() throws Exception {
        grant(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        Activity main = main();
        WebView web = open(main, "www.a.example");
        load(web, "https://www.a.example/");
        // Read before the second load, so its time and path can be compared afterwards.
        TabInfo first = LitePal.findAll(TabInfo.class).get(0);

        load(web, "https://www.a.example/next");
        List<TabInfo> rows = LitePal.findAll(TabInfo.class);
        // The second load updates the same single row: the URL and the picture file change, while
        // the time stays that of the first snapshot.
        assertEquals(1, rows.size());
        assertEquals(first.getTime(), rows.get(0).getTime());
        assertEquals("https://www.a.example/next", rows.get(0).getUrl());
        assertNotEquals(first.getPath(), rows.get(0).getPath());
        assertTrue(new File(rows.get(0).getPath()).isFile());
    }

    @Test
    public void withoutStorageTheTabIsStoredWithoutAPicture() throws Exception {
        Activity main = main();
        WebView web = open(main, "www.a.example");
        load(web, "https://www.a.example/");
        // Storage is never granted; after the first load the permission screen comes up and is
        // denied, so the row keeps the page URL with an empty path.
        answerPermissions(main, false);
        List<TabInfo> rows = LitePal.findAll(TabInfo.class);
        assertEquals(1, rows.size());
        assertEquals("https://www.a.example/", rows.get(0).getUrl());
        assertEquals("", rows.get(0).getPath());
        long time = rows.get(0).getTime();

        // back on the home page the tab is stored again (asked once more, denied again)
        click(main.findViewById(R.id.iv_web_close));
        idle(700);
        answerPermissions(main, false);
        rows = LitePal.findAll(TabInfo.class);
        assertEquals(1, rows.size());
        assertEquals(time, rows.get(0).getTime());
        assertEquals("", rows.get(0).getPath());
        assertEquals("", rows.get(0).getUrl());
    }
}

/*
 * Calls RectificationUtil's dialog helpers on a SettingActivity and records each onSure and
 * onCancel in answers, checking the dialog texts, which button closes the dialog, and the toasts.
 * Dialog views are found through the activity, and a null tvContent is read as the dialog having
 * closed. In showPermission, positions 1 and 4 explain only once and then show a toast naming the
 * missing permission, while position 0 explains on every call.
 */
package com.drarelor.snf.ykao.rectification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import com.drarelor.snf.ykao.AppTestBase;
import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.activity.SettingActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** RectificationUtil's permission explanations and agreement tips. */
public class RectificationUtilTest extends AppTestBase {

    /** The answers the dialogs gave, in order. */
    private final List<String> answers = new ArrayList<>();

    /**
     * One callback serves every call in a test; JUnit makes a new test instance per test, so
     * answers starts empty each time.
     */
    private final RectificationUtil.DialogClickCallback callback = new RectificationUtil.DialogClickCallback() {
        @Override
        public void onSure() {
            answers.add("sure");
        }

        @Override
        public void onCancel() {
            answers.add("cancel");
        }
    };

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    private static String toast() {
        // The text sits in the toast's own view under android.R.id.message; getView is non-null
        // only when the toast was given a view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void eachPermissionIsExplainedOnceThenAToastNamesWhatIsMissing() throws Exception {
        Activity activity = host.launch(SettingActivity.class, null);
        RectificationUtil.showPermission(activity, 1, callback);
        assertEquals("存储权限：用于加入书签\n", text(activity, R.id.tvContent));
        click(activity.findViewById(R.id.tvKnow));
        assertEquals(List.of("sure"), answers);
        assertNull(activity.findViewById(R.id.tvContent));

        // A repeat of position 1 shows no dialog, only a toast, and does not call the callback, so
        // answers keeps its single entry.
        RectificationUtil.showPermission(activity, 1, callback);
        idle(100);
        assertNull(activity.findViewById(R.id.tvContent));
        assertEquals("请到系统设置开启存储权限", toast());
        assertEquals(1, answers.size());

        RectificationUtil.showPermission(activity, 4, callback);
        // Position 4 lists two lines, storage and camera, each ending in a newline.
        assertEquals("存储权限：用于二维码扫描\n相机权限：用于二维码扫描\n", text(activity, R.id.tvContent));
        click(activity.findViewById(R.id.tvRefuse));
        assertEquals(List.of("sure", "cancel"), answers);
        assertNull(activity.findViewById(R.id.tvContent));
        // With the camera granted but storage still missing, the next call shows no dialog; its
        // toast names only storage, and the count of 2 covers both toasts in this test.
        grant(Manifest.permission.CAMERA);
        RectificationUtil.showPermission(activity, 4, callback);
        idle(100);
        assertNull(activity.findViewById(R.id.tvContent));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("请到系统设置开启存储权限", toast());

        // position 0 (the start-up explanation) has no once-only flag
        for (int i = 0; i < 2; i++) {
            RectificationUtil.showPermission(activity, 0, callback);
            assertTrue(text(activity, R.id.tvContent).startsWith("存储权限：用于图片存储"));
            click(activity.findViewById(R.id.tvKnow));
        }
        assertEquals(List.of("sure", "cancel", "sure", "sure"), answers);
    }

    @Test
    public void agreementTipsAnswerAndClose() throws Exception {
        Activity activity = host.launch(SettingActivity.class, null);
        RectificationUtil.showTipDialog(activity, callback);
        assertTrue(text(activity, R.id.tvContent).contains("《用户协议》和《隐私政策》"));
        click(activity.findViewById(R.id.tvKnow));
        assertNull(activity.findViewById(R.id.tvContent));
        RectificationUtil.showTipDialog(activity, callback);
        click(activity.findViewById(R.id.tvRefuse));
        assertNull(activity.findViewById(R.id.tvContent));
        assertEquals(List.of("sure", "cancel"), answers);

        // the second tip: refusing (退出软件) leaves it up for the caller to act on; 再次查看 closes it
        RectificationUtil.showTipDialogAgain(activity, callback);
        assertEquals("再次查看", text(activity, R.id.tvKnow));
        assertEquals("退出软件", text(activity, R.id.tvRefuse));
        // The refuse button adds "cancel" but leaves the dialog up, as its text is still found
        // afterwards.
        click(activity.findViewById(R.id.tvRefuse));
        assertEquals("退出软件", text(activity, R.id.tvRefuse));
        click(activity.findViewById(R.id.tvKnow));
        assertNull(activity.findViewById(R.id.tvContent));
        assertEquals(List.of("sure", "cancel", "cancel", "sure"), answers);
    }
}

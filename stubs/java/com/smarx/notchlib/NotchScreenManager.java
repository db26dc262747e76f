/*
 * Stand-in for notchlib's NotchScreenManager (plain: this device has no notch). The window is
 * allowed into the cutout area; getNotchInfo answers at once that there is no notch.
 */
package com.smarx.notchlib;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/** Notch queries of the screen. */
public class NotchScreenManager {
    private static final NotchScreenManager INSTANCE = new NotchScreenManager();

    /** Receives the notch info. */
    public interface NotchScreenCallback {
        void onResult(NotchScreenInfo notchScreenInfo);
    }

    public static NotchScreenManager getInstance() {
        return INSTANCE;
    }

    /** Lets the activity's window draw into the cutout area (Android 9 and later). */
    public void setDisplayInNotch(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(params);
        }
    }

    /** Calls back at once with no notch. */
    public void getNotchInfo(Activity activity, NotchScreenCallback callback) {
        callback.onResult(new NotchScreenInfo());
    }
}

/*
 * Stand-in for the maker's SDK calls (plain: no backend). The states come from the params of
 * BFYConfig ("reviewState", "showAdState", "tenseCity"; off when absent); pages and reports are
 * only logged.
 */
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;

/** The SDK's calls the app makes. */
public class BFYMethod {
    private static final String TAG = "BFYMethod";
    private static boolean phoneState;

    /** Reports the tense-city param (no certification) on the main looper. */
    public static void getTenseCity(String appId, String appSecret, String channel,
                                    BFYMethodListener.ITenseCityCallback callback) {
        boolean tenseCity = BFYConfig.getTenseCity();
        new Handler(Looper.getMainLooper()).post(() -> callback.onShowResult(tenseCity, false, "", ""));
    }

    /** The param "reviewState" (the app is under review), false when absent. */
    public static boolean isReviewState() {
        return Boolean.parseBoolean(BFYConfig.getOtherParamsForKey("reviewState", "false"));
    }

    /** The param "showAdState" (ads are on), false when absent. */
    public static boolean isShowAdState() {
        return Boolean.parseBoolean(BFYConfig.getOtherParamsForKey("showAdState", "false"));
    }

    /** Would open the agreement or privacy page; there is no backend, so it only logs. */
    public static void openUrl(Activity activity, Enum.UrlType type) {
        Log.i(TAG, "openUrl " + type);
    }

    /** Would report the start to the backend; it only logs. */
    public static void report(Activity activity, String data) {
        Log.i(TAG, "report " + data);
    }

    /** Keeps whether the phone-state permission was granted. */
    public static void setPhoneState(boolean granted) {
        phoneState = granted;
    }
}

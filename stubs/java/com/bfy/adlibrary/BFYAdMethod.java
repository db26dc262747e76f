/*
 * Stand-in for the maker's ad SDK (plain: no ad network). No ad is ever shown: each show call
 * reports at once, through the callback given, that no ad loaded.
 */
package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallback;

/** The ad SDK's calls the app makes. */
public class BFYAdMethod {
    private static final String NO_AD = "no ad loaded";
    private static boolean initAd;
    private static String oaid;
    private static boolean requestAndroidId;

    /** Keeps the device's OAID. */
    public static void setOAID(String id) {
        oaid = id;
    }

    /** Keeps whether the SDK may read android_id. */
    public static void setIsRequestAndroidId(boolean request) {
        requestAndroidId = request;
    }

    /** Marks the SDK as initialised. */
    public static void initAd(Context context, String appName, boolean isDebug, String adJson,
                              boolean isTest) {
        initAd = true;
    }

    /** True until initAd has run. */
    public static boolean isNotInitAd() {
        return !initAd;
    }

    /** Whether the ad network is ready: never, there is none. */
    public static boolean isTTInit() {
        return false;
    }

    /** Reports at once that no splash ad loaded (callback.onError). */
    public static void showSplashAd(Activity activity, ViewGroup container, String adServer,
                                    String adJson, SplashAdCallback callback) {
        callback.onError(NO_AD);
    }

    /** Reports at once that no full-screen ad loaded (callback.error). */
    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson,
                                             FullScreenVideoAdCallback callback) {
        callback.error(false, NO_AD, 0);
    }

    /** Reports at once that no reward ad loaded (callback.onErrorRewardVideo). */
    public static void showRewardVideoAd(Activity activity, boolean isShowToast, String adServer,
                                         String adJson, RewardVideoAdCallBack callback) {
        callback.onErrorRewardVideo(false, NO_AD, 0, false);
    }

    /** Frees the SDK's ads: there are none. */
    public static void onDestroy() {
    }
}

package com.drarelor.snf.ykao.util;

import android.app.Activity;
import android.view.ViewGroup;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.SplashAdCallback;

/**
 * The splash ad step.
 */
public class AdUtil {

    /**
     * A VIP goes straight on; otherwise the ad SDK shows its splash ad in container, and the
     * callback goes on when the ad closes or none could be shown.
     */
    public static void showSplashAd(Activity activity, ViewGroup container, boolean isVip,
                                    AdConfig.SplashCallBack callBack) {
        if (isVip) {
            callBack.skipNextPager();
            return;
        }
        BFYAdMethod.showSplashAd(activity, container, BFYConfig.getAdServer(),
                BFYConfig.getOtherParamsForKey("adJson", ""), new SplashAdCallback() {
                    @Override
                    public void onClose() {
                        callBack.skipNextPager();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        callBack.skipNextPager();
                    }
                });
    }
}

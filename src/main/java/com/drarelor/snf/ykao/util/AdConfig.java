package com.drarelor.snf.ykao.util;

/**
 * Callbacks of the ad steps.
 */
public class AdConfig {

    /** Told when the splash step is over and the screen may go on. */
    public interface SplashCallBack {
        void skipNextPager();
    }
}

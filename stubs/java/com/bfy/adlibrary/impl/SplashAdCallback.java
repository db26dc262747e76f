/*
 * Stand-in for the maker's ad SDK callback (plain): the splash ad's events.
 */
package com.bfy.adlibrary.impl;

/** Events of BFYAdMethod.showSplashAd. */
public interface SplashAdCallback {
    /** The ad was shown and closed. */
    void onClose();

    /** No ad could be shown. */
    void onError(String errorMsg);
}

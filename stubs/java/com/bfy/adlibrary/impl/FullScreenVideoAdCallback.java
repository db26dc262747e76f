/*
 * Stand-in for the maker's ad SDK callback (plain): the full-screen video ad's events.
 */
package com.bfy.adlibrary.impl;

/** Events of BFYAdMethod.showFullScreenVideoAd. */
public interface FullScreenVideoAdCallback {
    void OnClose();

    void onRewardSuccessShow();

    /** No ad could be shown. */
    void error(boolean isLoad, String errorMsg, int id);
}

/*
 * Stand-in for the maker's ad SDK callback (plain): the reward video ad's events.
 */
package com.bfy.adlibrary.impl;

/** Events of BFYAdMethod.showRewardVideoAd. */
public interface RewardVideoAdCallBack {
    void onShowRewardVideo(boolean isShow);

    void onCloseRewardVideo(boolean verify);

    /** No ad could be shown. */
    void onErrorRewardVideo(boolean isLoad, String errorMsg, int id, boolean isTimeOut);

    void onGetReward(boolean verify, int amount, String name, int code, String msg);
}

/*
 * Two no-argument callbacks reporting that a reward display succeeded or failed.
 */
package com.drarelor.snf.ykao.listener;

public interface RewardCallBack {

    void onRewardSuccessShow();
    void onRewardError();
}

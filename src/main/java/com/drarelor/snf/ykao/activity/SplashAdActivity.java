/*
 * Shows a splash ad on its own screen, reusing the splash layout. initView turns off the
 * swipe-back gesture and at once asks AdUtil for the ad, passing true as the VIP flag, and the
 * activity finishes when the ad callback says to move on. Back presses do nothing while it is
 * shown.
 */
package com.drarelor.snf.ykao.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.base.BaseActivity;
import com.drarelor.snf.ykao.util.AdConfig;
import com.drarelor.snf.ykao.util.AdUtil;

public class SplashAdActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    FrameLayout container;

    @Override
    protected int getLayout() {
        return R.layout.activity_splash_main;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        getSwipeBackLayout().setEnableGesture(false);

        loadSplashAd();
    }

    @Override
    public void onBackPressed() {

    }

    private void loadSplashAd() {
        AdUtil.showSplashAd(this, container, true, new AdConfig.SplashCallBack() {
            @Override
            public void skipNextPager() {
                finish();
            }
        });
    }
}

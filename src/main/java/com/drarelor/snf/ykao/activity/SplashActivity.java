/*
 * Runs the launch flow. Two startup checks report back asynchronously, and loadSplash runs only
 * after both have answered. Once per app version a notice dialog comes first; after it come an
 * optional permission request, SDK setup and a wait of up to eight seconds for App.isInit. Then
 * the ad SDK is set up: with ads on, the splash ad is shown once the SDK is ready within ten
 * seconds, and otherwise the next screen opens after one second. isStartLoad and intoMain stop the
 * parallel callbacks and timers from starting a step twice, and Back and Home are swallowed
 * throughout.
 */
package com.drarelor.snf.ykao.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.BFYMethodListener;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.application.App;
import com.drarelor.snf.ykao.base.BaseActivity;
import com.drarelor.snf.ykao.only_watch.OnlyWatchActivity;
import com.drarelor.snf.ykao.util.AdConfig;
import com.drarelor.snf.ykao.util.AdUtil;
import com.drarelor.snf.ykao.util.CommonUtil;
import com.drarelor.snf.ykao.util.DialogClickInterface;
import com.drarelor.snf.ykao.util.NotifyUtil;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    ViewGroup container;
    private CountDownTimer countDownTimer;
    private CountDownTimer countDownTimerAd;
    /**
     * Set by the first loadSplash call so that a second trigger returns at once.
     */
    private boolean isStartLoad;
    /**
     * Each flag marks that its callback has arrived; whichever callback comes second sees the
     * other's flag and calls loadSplash on the UI thread.
     */
    private boolean initTenseCity;
    private boolean initParams;
    /**
     * 常规权限
     */
    private final String[] generalPermission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE//读写外部存储
            , Manifest.permission.READ_PHONE_STATE};



    @Override
    protected int getLayout() {
        return R.layout.activity_splash_main;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        getSwipeBackLayout().setEnableGesture(false);

        // After the only-watch path the activity starts again with this flag set; both startup
        // checks are skipped, and the flag is cleared so the next launch runs them.
        if (App.getInstance().isOnlyWatch) {
            App.getInstance().isOnlyWatch = false;
            loadSplash();
            return;
        }

        CommonUtil.initDaHangHaiParams(new CommonUtil.IDaHangHaiParamsCallback() {
            @Override
            public void onResult(boolean isTenseCity) {
                initParams = true;
                //两个初始化都完成后再加载启动页
                if (initTenseCity) {
                    runOnUiThread(() -> loadSplash());
                }
            }
        });




        BFYMethod.getTenseCity("YOUR_APP_ID", "YOUR_APP_SECRET", "vivo", new BFYMethodListener.ITenseCityCallback() {
            @Override
            public void onShowResult(boolean isTenseCity, boolean certification, String tenseCityResponse, String certParamsResponse) {
                if (initParams) {
                    runOnUiThread(() -> loadSplash());
                } else {
                    initTenseCity = true;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {

    }

    private void loadSplash() {
        if (container == null || isStartLoad) {
            return;
        }
        isStartLoad = true;
        // Only the exact string "true" turns on the permission step; a missing key yields "" and
        // therefore false.
        App.getInstance().isApplyInitPermission = BFYConfig.getOtherParamsForKey("isApplyInitPermission","").equals("true");

        String lastVersionName = PreferenceUtil.getString("app_version", "");
        // The notice is skipped only when the saved version equals the running one; a saved "1.0"
        // against a running "1.1", or nothing saved, shows it again.
        if (!TextUtils.isEmpty(lastVersionName) && lastVersionName.equals(AppUtils.getAppVersionName())) {
            App.getInstance().initAllSdk();
            startInitData();
        } else {
            //展示免责申明
            NotifyUtil.showNoticeDialog(this, new DialogClickInterface() {
                @Override
                public void onKnow() {
                    App.getInstance().initAllSdk();
                    PreferenceUtil.put("app_version", AppUtils.getAppVersionName());
                    if (!App.getInstance().isApplyInitPermission) {
                        PreferenceUtil.put("PhoneState", false);
                        startInitData();
                    } else {
                        requestPermission();
                    }
                }

                @Override
                public void onRefused() {
                    finish();
                }

                @Override
                public void onOnlyWatch() {
                    App.getInstance().isOnlyWatch = true;
                    startToMain();
                }
            });
        }
    }

    private void requestPermission() {
        // If every permission in the list is already granted, no system dialog is shown and phone
        // state is recorded as allowed.
        if (!NotifyUtil.checkPermission(this, generalPermission)) {
            ActivityCompat.requestPermissions(this, generalPermission, 1315);
        } else {
            PreferenceUtil.put("PhoneState", true);
            startInitData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty permissions array means the request was interrupted; this returns without
        // calling startInitData.
        if (permissions.length == 0) {
            return;
        }
        if (requestCode == 1315) {//常规权限
            // Only the phone-state grant is recorded; startInitData runs whether or not anything
            // was granted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {//已得到读取手机状态权限
                SPUtils.getInstance().put("PhoneState", true);
            }
            startInitData();
        }
    }

    private void startInitData() {
        App.getInstance().initOaidAndDaHangHai();

        // Polls every 500 ms for up to 8 s. If isInit turns true at, say, the 3 s tick,
        // startSplash runs there and cancel stops onFinish. If it never does, onFinish stores
        // "error" under oaid_, forces isInit and continues anyway.
        if (App.getInstance().isInit) {
            startSplash();
        } else {
            countDownTimer = new CountDownTimer(1000 * 8, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (App.getInstance().isInit) {
                        if (countDownTimer != null) {
                            startSplash();
                            countDownTimer.cancel();
                        }
                        countDownTimer = null;

                    }
                }

                @Override
                public void onFinish() {
                    SPStaticUtils.put("oaid_", "error");
                    App.getInstance().isInit = true;
                    startSplash();
                }
            }.start();
        }
    }


    private void startSplash() {
        Log.e("asfasf", "oaid=" + SPStaticUtils.getString("oaid_", ""));
        BFYMethod.setPhoneState(SPUtils.getInstance().getBoolean("PhoneState"));
        BFYMethod.report(this, "");
        BFYAdMethod.initAd(this, getResources().getString(R.string.app_name) + "_android", false, BFYConfig.getOtherParamsForKey("adJson", ""), false);

        // With ads on, the SDK is polled every 500 ms for up to 10 s. Once it is ready, the ad is
        // shown and the timer is cancelled, so only the ad's callback opens the next screen; if it
        // is never ready, onFinish opens it after 10 s.
        if (CommonUtil.isShowAd()) {
            countDownTimerAd = new CountDownTimer(1000 * 10, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (!BFYAdMethod.isNotInitAd() && BFYAdMethod.isTTInit()) {
                        if (countDownTimerAd != null) {
                            // Either VIP membership or the configured city flag counts as VIP for
                            // the splash ad call.
                            boolean isVip = CommonUtil.isVip() || BFYConfig.getTenseCity();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AdUtil.showSplashAd(SplashActivity.this, container, isVip, new AdConfig.SplashCallBack() {
                                        @Override
                                        public void skipNextPager() {
                                            startToMain();
                                        }
                                    });
                                }
                            });
                            countDownTimerAd.cancel();
                        }
                        countDownTimerAd = null;

                    }
                }

                @Override
                public void onFinish() {
                    startToMain();
                }
            }.start();
        } else {
            // Without ads, the next screen opens after a fixed one-second delay.
            new Handler().postDelayed(() -> startToMain(), 1000);
        }
    }

    /**
     * Set on the first call to startToMain so that the next screen opens only once, even if the ad
     * callback and a timer both fire.
     */
    private boolean intoMain;

    //跳转主页
    private void startToMain() {
        if (intoMain) {
            return;
        }
        intoMain = true;
        Intent intent = new Intent(this, MainActivity.class);
        // The MainActivity intent is always built, but the only-watch flag sends the user to
        // OnlyWatchActivity instead.
        startActivity(App.getInstance().isOnlyWatch ? new Intent(this, OnlyWatchActivity.class) : intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home and Back are consumed by returning true; every other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}

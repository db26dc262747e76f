/*
 * Holds a static instance of the application, configures the BFYConfig library at startup and
 * tracks foreground and background transitions across all activities. onCreate stores the
 * instance, runs a first BFYConfig.init without an OAID and registers lifecycle callbacks.
 * initOaidAndDaHangHai later runs BFYConfig.init again with an OAID and sets isInit. The OAID
 * comes from SPStaticUtils key "oaid_" or is fetched through OaidHelper, and initAllSdk reads the
 * same key for the ad library. The lifecycle callbacks and isFastClick share lastClickTime, so the
 * time the app went to the background also gates the splash-ad relaunch when it returns.
 */
package com.drarelor.snf.ykao.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.drarelor.snf.ykao.activity.SplashActivity;
import com.drarelor.snf.ykao.activity.SplashAdActivity;
import com.drarelor.snf.ykao.util.CommonUtil;
import com.drarelor.snf.ykao.util.OaidHelper;

import org.litepal.LitePalApplication;

public class App extends LitePalApplication {
    /**
     * Assigned in onCreate, so getInstance returns null if called before that.
     */
    private static App instance;
    /**
     * Becomes true only after initOaidAndDaHangHai has run BFYConfig.init with an OAID. Until then
     * the foreground handler returns without showing an ad.
     */
    public boolean isInit = false;
    /**
     * Written from the OaidHelper callbacks: it holds the fetched OAID, or "error" once fetching
     * fails.
     */
    private String oaid = "";//OAID
    public boolean isApplyInitPermission = false;
    public static boolean isOldUpdate = false;
    public boolean isOnlyWatch = false;

    public static synchronized App getInstance() {
        return instance;
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Fixes the font scale at 1 on every Resources lookup, so layouts ignore the system
        // font-size setting; updateConfiguration then applies the changed configuration to res.
        res.getConfiguration().fontScale = 1f;//1 设置正常字体大小的倍数
        res.updateConfiguration(null, null);
        return res;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after super.attachBaseContext, so secondary dex files are loaded before
        // onCreate executes code from them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before BFYConfig and the callbacks are set up, so anything they trigger can
        // already reach getInstance.
        instance = this;
        BFYConfig.setApp(this);
        initDaHangHai();
        initBackgroundCallBack();
    }

    private void initDaHangHai() {
        BFYConfig.init(AppUtils.getAppName(),//App名称
                AppUtils.getAppPackageName(),//使用包名
                "YOUR_APP_KEY",//APP_KEY
                "YOUR_DHH_API_KEY",//DHH_API_KEY
                AppUtils.getAppVersionName(),//App版本号
                String.valueOf(AppUtils.getAppVersionCode()),//App更新版本号
                "vivo",//渠道
                this);
    }

    public void initAllSdk() {
        // An empty value means no OAID was ever cached, and "error" marks a failed fetch. In both
        // cases the ad library gets no OAID.
        String oaid = SPStaticUtils.getString("oaid_", "");//读取本地存储的Oaid（全局唯一标识码）
        if (!TextUtils.isEmpty(oaid) && !oaid.equals("error")) {
            BFYAdMethod.setOAID(oaid);
        }
        // Android ID collection is enabled only when the parameter "reportUserData" equals exactly
        // "true". A missing key yields "", which disables it.
        BFYAdMethod.setIsRequestAndroidId(BFYConfig.getOtherParamsForKey("reportUserData", "").equals("true"));//按配置决定是否获取android_id
        // Uses the static instance, so this must only be called after onCreate. The ad app name is
        // the app name plus "_android".
        BFYAdMethod.initAd(instance, AppUtils.getAppName() + "_android",//App名称
                true,
                CommonUtil.getLocalAdJson(),
                false
        );
    }

    /**
     * 获取OAID后初始化API
     */
    public void initOaidAndDaHangHai() {
        String oaid = SPStaticUtils.getString("oaid_", "");//读取本地存储的Oaid（全局唯一标识码）
        // Only an empty cache triggers a request. Any stored value, including "error", goes
        // straight to the synchronous branch below.
        if (oaid.equals("")) {
            //请求 OAID
            OaidHelper helper = new OaidHelper(new OaidHelper.AppIdsUpdater() {
                @Override
                public void onIdsValid(String oaid) {
                    //获取OAID回调
                    SPStaticUtils.put("oaid_", oaid);
                    App.this.oaid = oaid;
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    // BFYConfig.init and the isInit flag are posted to the main looper rather than
                    // run on whatever thread delivers the callback.
                    mainHandler.post(() -> {
                        //获取OAID后 初始化API
                        BFYConfig.init(AppUtils.getAppName(),//App名称
                                AppUtils.getAppPackageName(),//使用包名
                                "YOUR_APP_KEY",//APP_KEY
                                "YOUR_DHH_API_KEY",//DHH_API_KEY
                                AppUtils.getAppVersionName(),//App版本号
                                String.valueOf(AppUtils.getAppVersionCode()),//App更新版本号
                                "vivo",//渠道
                                App.this.oaid,//OAID
                                instance);
                        App.this.isInit = true;
                    });
                }

                @Override
                public void onFailed(String msg) {
                    //获取OAID 失败 赋值一个"error"用于判断
                    App.this.oaid = "error";
                    SPStaticUtils.put("oaid_", App.this.oaid);
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(() -> {
                        BFYConfig.init(AppUtils.getAppName(),//App名称
                                AppUtils.getAppPackageName(),//使用包名
                                "YOUR_APP_KEY",//APP_KEY
                                "YOUR_DHH_API_KEY",//DHH_API_KEY
                                AppUtils.getAppVersionName(),//App版本号
                                String.valueOf(AppUtils.getAppVersionCode()),//App更新版本号
                                "vivo",//渠道
                                App.this.oaid,//OAID
                                instance);
                        App.this.isInit = true;
                    });
                }
            });
            // Starts the asynchronous lookup. isInit stays false until one callback's posted
            // runnable has run.
            helper.getDeviceIds(this);
        } else {
            // The cached path initializes at once and passes whatever is stored, which may be
            // "error".
            BFYConfig.init(AppUtils.getAppName(),//App名称
                    AppUtils.getAppPackageName(),//使用包名
                    "YOUR_APP_KEY",//APP_KEY
                    "YOUR_DHH_API_KEY",//DHH_API_KEY
                    AppUtils.getAppVersionName(),//App版本号
                    String.valueOf(AppUtils.getAppVersionCode()),//App更新版本号
                    "vivo",//渠道
                    SPStaticUtils.getString("oaid_", ""),//OAID
                    instance);
            this.isInit = true;
        }
    }

    /**
     * Counts started activities that have not yet stopped. A rise from 0 to 1 after a background
     * transition marks a return to the foreground.
     */
    private int countActivity = 0;//计数器
    /**
     * Set when the count drops to zero, so the next first start is treated as a return from the
     * background rather than a launch.
     */
    private boolean isBackground = false;//是否为切后台打开


    private void initBackgroundCallBack() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Example: activity A stops, giving count 0 with isBackground true. The user
                // returns, A starts, count becomes 1 and the checks below run. Moving between two
                // activities normally keeps the count above zero, because the new one starts
                // before the old one stops.
                countActivity++;
                if (countActivity == 1 && isBackground) {//从后台回到前台
                    Log.e("MyApplication", "onActivityStarted: 应用进入前台");
                    isBackground = false;
                    // Each early return skips the splash ad. The cases are: not yet initialized, a
                    // return within 700 ms, a one-shot "banAd" flag, a splash screen being the
                    // activity, or review state.
                    if (!isInit) return;
                    // lastClickTime was stamped when the app went to the background, so this
                    // returns true when the app comes back within 700 ms.
                    if (isFastClick(700)) return;
                    if (PreferenceUtil.getBoolean("banAd", false)) {
                        // The flag is reset here, so it suppresses only one return.
                        PreferenceUtil.put("banAd", false);
                        return;
                    }
                    if (activity instanceof SplashActivity || activity instanceof SplashAdActivity) {
                        return;
                    }
                    if (BFYMethod.isReviewState()) return;
                    // Only BFYBaseActivity subclasses get the ad. After a 100 ms delay the
                    // isFinishing check stops a closing activity from launching SplashAdActivity.
                    if (BFYMethod.isShowAdState() && activity instanceof BFYBaseActivity) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!activity.isFinishing())
                                    activity.startActivity(new Intent(activity, SplashAdActivity.class));
                            }
                        }, 100);

                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                countActivity--;
                // The <= 0 test tolerates a negative count, and !isBackground makes the transition
                // run only once per trip to the background.
                if (countActivity <= 0 && !isBackground) {//回到后台
                    Log.e("MyApplication", "onActivityStarted: 应用进入后台");
                    //在这里处理后台逻辑
                    isBackground = true;
                    // Stamps the background time so isFastClick(700) in onActivityStarted can
                    // measure how soon the app returned.
                    lastClickTime = System.currentTimeMillis();
                    // Clears the "banService" flag each time the app goes to the background.
                    PreferenceUtil.put("banService", false);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Shared by isFastClick and the background handler in onActivityStopped.
     */
    private long lastClickTime = 0;

    /**
     * Returns true if fewer than time ms have passed since lastClickTime. Only a false result
     * moves the stamp forward. Example: with the stamp at 1000 and time 700, a call at 1500
     * returns true and a call at 1800 returns false, setting the stamp to 1800.
     */
    private boolean isFastClick(int time) {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (timeD < time) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}

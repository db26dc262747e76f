/*
 * Hosts the browser's tabs: each tab is a web fragment in one container, all but one hidden, and
 * the shared AppConstant.fragments list with the index AppConstant.currentFragmentCount records
 * which tab is current. At start the tabs are rebuilt from the stored TabInfo rows, and the saved
 * "showFragment" index is shown again. Later, tagged bus events and results from the tab overview
 * add, close or re-show tabs; the close handlers rewrite the rows, and each add or close posts
 * "changeTab". Back presses and permission results go to the shown tab first. The activity also
 * runs full-screen and reward video ads, and a refresh button that fetches a signed config and
 * rebuilds the tabs.
 */
package com.drarelor.snf.ykao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.application.App;
import com.drarelor.snf.ykao.base.BaseActivity;
import com.drarelor.snf.ykao.base.BaseEntity;
import com.drarelor.snf.ykao.bean.ConfigInfo;
import com.drarelor.snf.ykao.bean.ResponseDate;
import com.drarelor.snf.ykao.bean.Sort;
import com.drarelor.snf.ykao.bean.TabInfo;
import com.drarelor.snf.ykao.fragment.AgentWebFragment;
import com.drarelor.snf.ykao.http.APIFunction;
import com.drarelor.snf.ykao.http.RxService;
import com.drarelor.snf.ykao.listener.FragmentKeyDown;
import com.drarelor.snf.ykao.listener.RewardCallBack;
import com.drarelor.snf.ykao.util.AppConstant;
import com.drarelor.snf.ykao.util.CommonUtil;
import com.drarelor.snf.ykao.util.PreferenceUtil;
import com.drarelor.snf.ykao.wighet.DialogHelper;
import com.drarelor.snf.ykao.wighet.WaitDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.litepal.crud.DataSupport;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * BaseActivity supplies getLayout, initView, getSwipeBackLayout and the mImmersionBar used below.
 */
public class MainActivity extends BaseActivity{
    /**
     * Container that every tab fragment is added to; tabs are switched by hide and show inside it,
     * never by replace.
     */
    @BindView(R.id.frame_my)
    FrameLayout frame_my;
    private AgentWebFragment currentFragment;
    /**
     * Timeout for the reward ad; a new one is created on each showRewardVideoAd call and cancelled
     * once the ad reports it was shown.
     */
    private CountDownTimer countDownTimer;
    /**
     * Index in AppConstant.fragments of the tab that toggleFragment(int) hides before showing
     * another; after a close it can point past the list's end, which toggleFragment(int) checks
     * for.
     */
    int lastSelectedPosition = 0;
    //退出时的时间
    private long mExitTime;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private WaitDialog mWaitDialog;
    public static boolean isHideEncrypt;
    /**
     * The tab on screen. It gets back presses and permission results, and
     * toggleFragment(AgentWebFragment) hides it before showing a new tab.
     */
    private AgentWebFragment mAgentWebFragment;
    private int mAdError = 0;
    /**
     * Error panel holding the refresh button; hidden at start and again when a config load
     * succeeds.
     */
    @BindView(R.id.rl_home_error)
    RelativeLayout rl_home_error;
    public static boolean isShowNews;
    /**
     * Set in initData; the close handlers and both toggleFragment methods use it, so they need
     * initData to have run.
     */
    private FragmentManager fm;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Reset each time the activity is created.
        isShowNews = false;
        getSwipeBackLayout().setEnableGesture(false);
        CrashReport.initCrashReport(App.getInstance(), "YOUR_BUGLY_APP_ID", false);
        // Turns on the @Subscriber methods below; onDestroy removes the registration.
        EventBus.getDefault().register(this);
        mWaitDialog = DialogHelper.getWaitDialog(this, "loading...");
        // Both strings are parsed as ints, so a non-numeric value throws NumberFormatException.
        // For example, update version 12 against app version code 10 sets isOldUpdate true; equal
        // values set it false.
        if(Integer.parseInt(BFYConfig.getUpdateVersion())>Integer.parseInt(BFYConfig.getAppVersionCode())){
            App.isOldUpdate = true;
        }else {
            App.isOldUpdate = false;
        }
        AppConstant.locale = Locale.getDefault().getLanguage();
        initBgTitle();
        rl_home_error.setVisibility(View.GONE);
        frame_my.setVisibility(View.VISIBLE);
        // The tabs are built before the full-screen ad is requested.
        initData();
        showNewInsertAd();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mAgentWebFragment != null) {
            mAgentWebFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    /**
     * Skipped when CommonUtil.isVip() is true. The ad settings come from the "adJson" extra, which
     * defaults to an empty string. All three callbacks do nothing, so the activity takes no action
     * when the ad closes, shows or fails.
     */
    public void showNewInsertAd() {
        if (CommonUtil.isVip()) return;
        Log.e("asfasf","1");
        BFYAdMethod.showFullScreenVideoAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new FullScreenVideoAdCallback() {
            @Override
            public void OnClose() {
            }

            @Override
            public void onRewardSuccessShow() {

            }

            @Override
            public void error(boolean isLoad, String errorMsg, int id) {

            }
        });
    }
    /**
     * Rebuilds AppConstant.fragments from the stored TabInfo rows. With no rows, one blank tab
     * with an empty URL becomes tab 0, and that index is saved as "showFragment". Otherwise each
     * row gets a tab with its URL, and each new tab hides the one before, so only the last stays
     * shown; then the saved index is toggled in. Example: 3 rows and a saved index of 1 leave tabs
     * 0 and 1 hidden and tab 2 shown, then toggleFragment(1) hides 2 and shows 1.
     */
    private void initData() {
        FragmentTransaction transaction;
        List<TabInfo> dataList = DataSupport.findAll(TabInfo.class);
        Log.e("1905", "dataList: " + dataList.size());
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        // The shared list is emptied so that a second run, as after a config refresh, does not
        // append to old entries.
        AppConstant.fragments.clear();
        // A sample Sort with 20 identical game entries is built and serialised to JSON only for
        // the log.
        Sort sort = new Sort();
        sort.setTitle("Game");
        sort.setIcon("https://assets.example/comm/game_icon.png");
        sort.setUrl("");
        List<Sort.ItemSort> itemSortList = new ArrayList<>();
        for(int i = 0 ;i < 20; i++){
            Sort.ItemSort itemSort = new Sort.ItemSort();
            itemSort.setTitle("Dino Game");
            itemSort.setIcon("https://d3frsattnbx5l6.cloudfront.net/1536211720248-dinogame-android-chrome-144x144.png");
            itemSort.setUrl("https://offline-dino-game.firebaseapp.com/");
            itemSortList.add(itemSort);
        }
        sort.setItemSort(itemSortList);
        String jsonSort = new Gson().toJson(sort);
        Log.e("json", "jsonSort: " + jsonSort);

        if (dataList.size() == 0) {
            mAgentWebFragment = new AgentWebFragment();
            Bundle bundle = new Bundle();
            bundle.putString(AgentWebFragment.URL_KEY, "");
            mAgentWebFragment.setArguments(bundle);
            AppConstant.fragments.add(mAgentWebFragment);
            transaction.add(R.id.frame_my, mAgentWebFragment, AgentWebFragment.class.getName());
            // Committed before toggleFragment(0). With lastSelectedPosition 0, that call hides and
            // shows tab 0 in one transaction, so tab 0 ends up shown.
            transaction.commit();
            toggleFragment(0);
            mAgentWebFragment = AppConstant.fragments.get(0);
            AppConstant.currentFragmentCount = 0;
            PreferenceUtil.put("showFragment", AppConstant.currentFragmentCount);
        } else {
            FragmentTransaction transaction1 = fm.beginTransaction();
            for (int i = 0; i < dataList.size(); i++) {
                AgentWebFragment agentWebFragment = new AgentWebFragment();
                Bundle bundle = new Bundle();
                bundle.putString(AgentWebFragment.URL_KEY, dataList.get(i).getUrl());
                agentWebFragment.setArguments(bundle);
                Log.e("1905", "mainactivityUrl: " + dataList.get(i).getUrl());
                // A fragment created just above is not yet added, so the second branch is the one
                // taken: the first tab is added as is, and each later one hides the previous tab
                // first.
                if (agentWebFragment.isAdded()) {
                    if (mAgentWebFragment == null) {
                        transaction1.add(R.id.frame_my, agentWebFragment);
                    } else {
                        transaction1.hide(mAgentWebFragment).show(agentWebFragment);
                    }
                } else {
                    if (mAgentWebFragment == null) {
                        transaction1.add(R.id.frame_my, agentWebFragment);
                    } else {
                        transaction1.hide(mAgentWebFragment).add(R.id.frame_my, agentWebFragment);
                    }
                }
                // Tabs enter the list in the order the rows were returned.
                AppConstant.fragments.add(agentWebFragment);
                mAgentWebFragment = agentWebFragment;
            }
            // One commit adds all tabs. commitAllowingStateLoss still commits after the activity
            // state is saved, but that change can be lost on restore.
            transaction1.commitAllowingStateLoss();
            // Marks the last tab, the one left shown, as the one toggleFragment hides next.
            lastSelectedPosition = AppConstant.fragments.size() - 1;

            // An out-of-range saved index makes toggleFragment do nothing, which leaves the last
            // tab shown.
            toggleFragment(PreferenceUtil.getInt("showFragment", 0));
            AppConstant.currentFragmentCount = PreferenceUtil.getInt("showFragment", 0);
        }
    }

    /**
     * Applies the same white status bar with dark icons as initBgTitle; onIsWeb calls this one for
     * true and initBgTitle for false.
     */
    private void initTitle() {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }


    private void initBgTitle() {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the tab overview is started with request code 0; the results of the tab's own
        // screens (SettingActivity's 102 among them) are the fragment's.
        if (requestCode != 0) {
            return;
        }
        // Result 102 opens a new blank tab, using the same steps as onAddTab.
        if (resultCode == 102) {
            initBgTitle();

            AgentWebFragment agentWebFragment = new AgentWebFragment();
            Bundle bundle = new Bundle();
            bundle.putString(AgentWebFragment.URL_KEY, "");
            agentWebFragment.setArguments(bundle);
            toggleFragment(agentWebFragment);

            // toggleFragment appended the new tab, so its index is the list's last.
            AppConstant.currentFragmentCount = AppConstant.fragments.size() - 1;
            PreferenceUtil.put("showFragment", AppConstant.currentFragmentCount);
            // Listeners get the payload "222" under the tag "changeTab".
            EventBus.getDefault().post("222", "changeTab");
        } else if (resultCode == 103) {
            Log.e("103", "103: " + AppConstant.currentFragmentCount);
            initTitle();
            toggleFragment(AppConstant.currentFragmentCount);
        } else if (resultCode == 104) {
            Log.e("104", "104: " + AppConstant.currentFragmentCount);
            initBgTitle();
            toggleFragment(AppConstant.currentFragmentCount);
        }
    }

    /**
     * Each subscriber takes its tag's payload: "isWeb" a boolean, "addTab" none, "closeTab" an int
     * and "closeFrontTab" a String.
     */
    @Subscriber(tag = "isWeb")
    public void onIsWeb(boolean isWeb) {
        if (isWeb) {
            initTitle();
        } else {
            initBgTitle();
        }
    }

    /**
     * Opens a blank tab with an empty URL, hiding the shown one, and makes the new tab current,
     * saving its index as "showFragment". Example: with tabs 0 and 1, the new tab lands at index 2
     * and currentFragmentCount becomes 2.
     */
    @Subscriber(tag = "addTab")
    public void onAddTab() {

        AgentWebFragment agentWebFragment = new AgentWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AgentWebFragment.URL_KEY, "");
        agentWebFragment.setArguments(bundle);
        toggleFragment(agentWebFragment);

        AppConstant.currentFragmentCount = AppConstant.fragments.size() - 1;
        PreferenceUtil.put("showFragment", AppConstant.currentFragmentCount);
        EventBus.getDefault().post("222", "changeTab");
    }

    /**
     * Closes the tab at index count. If it sits after the current tab, it is hidden and the
     * current tab is shown; either way the current tab is the one toggleFragment hides next. Then
     * the tab is removed from the screen and the list, the TabInfo table is renumbered, and
     * listeners get "changeTab".
     */
    @Subscriber(tag = "closeTab")
    public void onCloseTab(int count) {
        Log.e("1905", "count: " + count);
        // Example: with tabs 0 to 2 and tab 1 current, closing tab 2 hides it and shows tab 1
        // before the removal.
        if (count > AppConstant.currentFragmentCount) {
            FragmentTransaction transaction = fm.beginTransaction();
            mAgentWebFragment = AppConstant.fragments.get(AppConstant.currentFragmentCount);
            transaction.hide(AppConstant.fragments.get(count)).show(mAgentWebFragment);
            transaction.commitAllowingStateLoss();
        }
        // The current tab is still on screen, so it is recorded as the one to hide next.
        lastSelectedPosition = AppConstant.currentFragmentCount;
        // The fragment leaves the container first; List.remove(Object) then drops the first list
        // entry equal to it.
        fm.beginTransaction().remove(AppConstant.fragments.get(count)).commitAllowingStateLoss();
        AppConstant.fragments.remove(AppConstant.fragments.get(count));
        // Closing the only tab opens a blank one. toggleFragment hides whatever mAgentWebFragment
        // holds and appends the new tab; with one entry, the current index comes out as 0.
        if (AppConstant.fragments.size() == 0) {
            AgentWebFragment agentWebFragment = new AgentWebFragment();
            Bundle bundle = new Bundle();
            bundle.putString(AgentWebFragment.URL_KEY, "");
            agentWebFragment.setArguments(bundle);
            toggleFragment(agentWebFragment);

            AppConstant.currentFragmentCount = AppConstant.fragments.size() - 1;
            PreferenceUtil.put("showFragment", AppConstant.currentFragmentCount);
        }
        // The rows are read before the table is cleared, so their fields survive the rewrite.
        List<TabInfo> dataList = DataSupport.findAll(TabInfo.class);
        DataSupport.deleteAll(TabInfo.class);
        // The tab overview deleted the closed tab's row before this runs, so the remaining rows
        // are rewritten with counts 0..size-1, copying time, url, path and bm by position. A blank
        // tab that replaced the only one has no row yet; it gets one with its first snapshot.
        for (int i = 0; i < dataList.size(); i++) {
            TabInfo tabInfo = new TabInfo();
            tabInfo.setCount("" + i);
            tabInfo.setTime(dataList.get(i).getTime());
            tabInfo.setUrl(dataList.get(i).getUrl());
            tabInfo.setPath(dataList.get(i).getPath());
            tabInfo.setBm(dataList.get(i).getBm());
            tabInfo.save();
        }
        EventBus.getDefault().post("222", "changeTab");
    }

    /**
     * Closes the tab whose index arrives as a decimal String; Integer.parseInt throws on anything
     * else. If the tab is at or before the current one, it is hidden and the current tab shown.
     * Then it is removed, a blank tab replaces it if it was the last, and the rows are renumbered.
     * Example: with 4 tabs and tab 3 current, closing tab 1 hides 1, shows 3, leaves 3 tabs, and
     * rewrites counts 0 to 2 from the first three stored rows.
     */
    @Subscriber(tag = "closeFrontTab")
    public void onCloseFrontTab(String index) {
        int count = Integer.parseInt(index);
        Log.e("1905", "count: " + count);
        Log.e("1905", "current: " + AppConstant.currentFragmentCount);
        if (count <= AppConstant.currentFragmentCount) {
            FragmentTransaction transaction = fm.beginTransaction();
            mAgentWebFragment = AppConstant.fragments.get(AppConstant.currentFragmentCount);
            transaction.hide(AppConstant.fragments.get(count)).show(mAgentWebFragment);
            transaction.commitAllowingStateLoss();
        }
        fm.beginTransaction().remove(AppConstant.fragments.get(count)).commitAllowingStateLoss();
        AppConstant.fragments.remove(AppConstant.fragments.get(count));
        if (AppConstant.fragments.size() == 0) {
            AgentWebFragment agentWebFragment = new AgentWebFragment();
            Bundle bundle = new Bundle();
            bundle.putString(AgentWebFragment.URL_KEY, "");
            agentWebFragment.setArguments(bundle);
            toggleFragment(agentWebFragment);

            AppConstant.currentFragmentCount = AppConstant.fragments.size() - 1;
            PreferenceUtil.put("showFragment", AppConstant.currentFragmentCount);
        }
        List<TabInfo> dataList = DataSupport.findAll(TabInfo.class);
        DataSupport.deleteAll(TabInfo.class);
        // The loop runs over the remaining tabs, not the rows, so it needs at least that many
        // stored rows; otherwise dataList.get throws IndexOutOfBoundsException.
        for (int i = 0; i < AppConstant.fragments.size(); i++) {
            TabInfo tabInfo = new TabInfo();
            tabInfo.setCount("" + i);
            tabInfo.setTime(dataList.get(i).getTime());
            tabInfo.setUrl(dataList.get(i).getUrl());
            tabInfo.setPath(dataList.get(i).getPath());
            tabInfo.setBm(dataList.get(i).getBm());
            tabInfo.save();
        }
        EventBus.getDefault().post("222", "changeTab");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView; after this, no tagged event reaches the activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The parameter shadows the field, so this.mAgentWebFragment is the tab being hidden. The new
     * tab is appended to AppConstant.fragments on either branch, then becomes both the field and
     * lastSelectedPosition. Callers set currentFragmentCount themselves.
     */
    private void toggleFragment(AgentWebFragment mAgentWebFragment) {
        FragmentTransaction transaction = fm.beginTransaction();
        //先判断是否被add过
        if (mAgentWebFragment.isAdded()) {
            transaction.hide(this.mAgentWebFragment).show(mAgentWebFragment);
        } else {
            transaction.hide(this.mAgentWebFragment).add(R.id.frame_my, mAgentWebFragment);
        }
        transaction.commitAllowingStateLoss();
        AppConstant.fragments.add(mAgentWebFragment);
        this.mAgentWebFragment = mAgentWebFragment;
        lastSelectedPosition = AppConstant.fragments.size() - 1;
    }

    /**
     * Switches to the tab at position, hiding the one at lastSelectedPosition. For an out-of-range
     * position nothing changes, and the transaction begun here is never committed. If
     * lastSelectedPosition is past the end, as can happen after a close, only the show runs: for
     * example, with 2 tabs, lastSelectedPosition 2 and position 1, tab 1 is shown alone.
     */
    private void toggleFragment(int position) {
        Log.e("1905", "lastSelectedPosition: " + lastSelectedPosition);
        Log.e("1905", "position: " + position);
        FragmentTransaction transaction = fm.beginTransaction();
        if (position < AppConstant.fragments.size() && position >= 0) {
            mAgentWebFragment = AppConstant.fragments.get(position);
            if (lastSelectedPosition >= AppConstant.fragments.size()) {
                transaction.show(mAgentWebFragment);
            } else {
                transaction.hide(AppConstant.fragments.get(lastSelectedPosition)).show(mAgentWebFragment);
            }
            transaction.commitAllowingStateLoss();
            lastSelectedPosition = position;
        }
    }

    /**
     * Back goes first to the shown tab, which consumes it when it returns true. If the tab
     * declines, the first press shows a toast and a second press within 2000 ms finishes the
     * activity. Example: presses at 10,000 ms and 11,500 ms are 1,500 ms apart, so the second one
     * finishes. mExitTime starts at 0, so the first press always shows the toast. With no shown
     * tab, the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mAgentWebFragment != null) {
                if (mAgentWebFragment.onFragmentKeyDown(keyCode, event)) {
                    return true;
                } else {
                    if ((System.currentTimeMillis() - mExitTime) > 2000) {
                        Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                        mExitTime = System.currentTimeMillis();
                    } else {
                        finish();
                    }
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Signs the request with an MD5 of the app id, the secret and the timestamp string, and sends
     * sign, appId and timeStamp in that insertion order. The call runs on the io scheduler with no
     * observeOn, so callbacks arrive off the main thread, and the UI work in onNext is posted with
     * runOnUiThread. On success the "sort" JSON becomes AppConstant.sortList, the error panel is
     * hidden and the tabs are rebuilt; on error only the wait dialog closes.
     */
    private void getConfig(String timeStamp) {
        String sign = CommonUtil.md5("appId=YOUR_APP_ID&appSecret=YOUR_APP_SECRET&timeStamp=" + timeStamp);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("sign", sign);
        params.put("appId", "YOUR_APP_ID");
        params.put("timeStamp", timeStamp);
        RxService.createApi(APIFunction.class).getConfig(params).subscribeOn(Schedulers.io()).
                subscribe(new Observer<BaseEntity<ConfigInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final BaseEntity<ConfigInfo> configInfoBaseEntity) {
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AppConstant.sortList = new Gson().fromJson(configInfoBaseEntity.getData().getSort(), new TypeToken<List<Sort>>() {
                                }.getType());
                                initBgTitle();
                                rl_home_error.setVisibility(View.GONE);
                                frame_my.setVisibility(View.VISIBLE);
                                initData();
                            }
                        });
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("1905", "onError");
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Both dialog helpers check the showing state, so a repeated call does nothing extra.
     * showLoading and hideLoading do the same to the same dialog.
     */
    public void hideDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }

    }

    public void showDialog() {
        if (mWaitDialog != null && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    /**
     * Shows the wait dialog and starts a 4 s timeout that ticks every second and only logs. If the
     * ad reports it was shown first, the timer is cancelled and the dialog hidden. Otherwise, at 4
     * s the dialog is hidden, a try-again toast appears and the caller hears of the error.
     */
    public void showRewardVideoAd(final RewardCallBack rewardCallBack, final int task) {
        showDialog();
        // Counts down 4000 ms in 1000 ms steps, logging the whole seconds left on each tick.
        countDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("1910", "l: " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                hideDialog();
                Toast.makeText(MainActivity.this, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                rewardCallBack.onRewardError();
            }
        }.start();
        BFYAdMethod.showRewardVideoAd(this, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo(boolean isShow) {
                // On the UI thread the timer is cancelled and the dialog hidden. Task 1, 2 or 3
                // also records a matching analytics event; any other value records none.
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (task == 1) {
                            CommonUtil.tencentAnalytics(MainActivity.this, "reward_load_success_of_first_task");
                        } else if (task == 2) {
                            CommonUtil.tencentAnalytics(MainActivity.this, "reward_load_success_of_second_task");
                        } else if (task == 3) {
                            CommonUtil.tencentAnalytics(MainActivity.this, "reward_load_success_of_third_task");
                        }
                        countDownTimer.cancel();
                        hideDialog();
                    }
                });


            }

            @Override
            public void onCloseRewardVideo(final boolean verify) {
                // The outcome is handled 500 ms after the ad closes, on a Handler built for the
                // thread that runs this callback. A verified view calls onRewardSuccessShow; an
                // unverified one only shows a toast and makes no callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (verify) {
                            rewardCallBack.onRewardSuccessShow();
                        } else {
                            Toast.makeText(MainActivity.this, "未看完，不能获得奖励！", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, 500);
            }

            // Errors and reward details are ignored here; the caller hears of failure only through
            // the timer's onFinish.
            @Override
            public void onErrorRewardVideo(boolean isLoad, String errorMsg, int id, boolean isTimeOut) {
            }

            @Override
            public void onGetReward(boolean verify, int amount, String name, int code, String msg) {

            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void start() {
        // Builds the scanner settings, with the same colour for corner and line, then starts
        // scanning from this activity; a successful scan only shows its text in a short toast.
        QrConfig qrConfig = new QrConfig.Builder()
                .setShowLight(true)             //是否显示手电筒按钮
                .setShowTitle(true)             //是否显示扫描框上方的标题
                .setShowAlbum(true)             //是否显示从相册选择图片按钮
                .setNeedCrop(false)             //设置从相册选择图片后是否支持裁剪
                .setCornerColor(Color.parseColor("#ffe000"))     //设置扫描框颜色
                .setLineColor(Color.parseColor("#ffe000"))       //设置扫描线颜色
                .setLineSpeed(3000)             //设置扫描线速度
                .setScanType(3)                 //设置扫码类型
                .setScanViewType(1)             //设置扫描框类型
                .setCustombarcodeformat(13)     //设置自定义条码格式
                .setPlaySound(false)            //是否扫描成功后bi~的声音
                .setDingPath(R.raw.qrcode)      //设置提示音(不设置为默认的Ding~)
                .setIsOnlyCenter(true)          //是否只识别框中内容(默认为全屏识别)
                .setTitleText("Scan")           //设置Tilte文字
                .setTitleTextColor(Color.WHITE)        //设置Tilte颜色
                .setShowZoom(true)              //是否手动调整焦距
                .setAutoZoom(true)             //是否自动调整焦距
                .setScreenOrientation(1)        //固定屏幕方向
                .create();

        QrManager.getInstance().init(qrConfig).startScan(this, new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(String result) {
                Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Refresh fetches the server time first, and only a code of 0 goes on to getConfig, with that
     * time turned into a string. Any other code or a failed request closes the wait dialog and
     * changes nothing else.
     */
    @OnClick({R.id.btn_home_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_home_refresh:
                showLoading();
                RxService.createApi(APIFunction.class).getServiceDate().
                        subscribeOn(Schedulers.io()).subscribe(new Observer<ResponseDate>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseDate date) {
                        Log.e("1903", "date: " + date.getMsg());
                        if(date.getCode() == 0){
                            getConfig(date.getData() + "");
                        }else {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;
        }

    }

    public void showLoading() {
        if (mWaitDialog != null && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    public void hideLoading() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

}

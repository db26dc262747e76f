/*
 * Drives one browser tab that switches between a home screen (cl_fragment with its bottom bar) and
 * an AgentWeb page hosted in ll_web. Entry points such as the URL_KEY argument, the configured
 * home image, the feature grid, the QR scanner and results from other screens set mUrl, hide the
 * home views, post true under the "isWeb" EventBus tag, and then either build the web view with
 * initWebView or load getUrl() into the existing one. Leaving the page by back key, swipe, back
 * button or close removes the web view, sets mAgentWeb to null, restores the home views and posts
 * false. Finished pages and returns home write a screenshot row for
 * AppConstant.currentFragmentCount through setDataBase, which needs storage access and asks for it
 * first. Incognito state lives in PreferenceUtil and is mirrored by two switch layouts, one in the
 * csl_on layout and one in the csl_review layout.
 */
package com.drarelor.snf.ykao.fragment;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.animation.Animator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.activity.BookAndHistoryActivity;
import com.drarelor.snf.ykao.activity.DetailActivity;
import com.drarelor.snf.ykao.activity.MainActivity;
import com.drarelor.snf.ykao.activity.MultiWindowActivity;
import com.drarelor.snf.ykao.activity.SearchActivity;
import com.drarelor.snf.ykao.activity.SettingActivity;
import com.drarelor.snf.ykao.adapter.HomeSortAdapter;
import com.drarelor.snf.ykao.application.App;
import com.drarelor.snf.ykao.base.BaseFragment;
import com.drarelor.snf.ykao.bean.BookmarkInfo;
import com.drarelor.snf.ykao.bean.HistoryInfo;
import com.drarelor.snf.ykao.bean.Sort;
import com.drarelor.snf.ykao.bean.TabInfo;
import com.drarelor.snf.ykao.http.MiddlewareChromeClient;
import com.drarelor.snf.ykao.http.MiddlewareWebViewClient;
import com.drarelor.snf.ykao.listener.FragmentKeyDown;
import com.drarelor.snf.ykao.listener.RewardCallBack;
import com.drarelor.snf.ykao.rectification.RectificationUtil;
import com.drarelor.snf.ykao.util.AppConstant;
import com.drarelor.snf.ykao.util.CommonUtil;
import com.drarelor.snf.ykao.util.OSUtil;
import com.drarelor.snf.ykao.util.PreferenceUtil;
import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.DownloadingListener;
import com.download.library.Extra;
import com.download.library.ResourceRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultDownloadImpl;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebListenerManager;
import com.just.agentweb.WebViewClient;
import com.sd.lib.switchbutton.FSwitchButton;
import com.sd.lib.switchbutton.SwitchButton;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * The bound fields are filled by ButterKnife from fragment_agentweb, and finishCreateView and all
 * later callbacks assume they are set; implementing FragmentKeyDown lets a key press be handed to
 * onFragmentKeyDown.
 */
public class AgentWebFragment extends BaseFragment implements FragmentKeyDown {

    /**
     * Bundle key read in finishCreateView; a non-empty value opens that address as soon as the
     * view is created, skipping the home screen.
     */
    public static final String URL_KEY = "url_key";
    /**
     * Requested together under codes 1002 and 1003, but only PERMISSIONS[0], the read permission,
     * is checked when deciding whether to show the rationale dialog first.
     */
    static final String[] PERMISSIONS = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}; // 所需权限
    public static final String TAG = AgentWebFragment.class.getSimpleName();
    /**
     * Null while the home screen is showing; initWebView creates it and every close path sets it
     * back to null, so code reached from the home screen has to check it before use.
     */
    protected AgentWeb mAgentWeb;
    private MiddlewareWebChromeBase mMiddleWareWebChrome;
    private MiddlewareWebClientBase mMiddleWareWebClient;
    @BindView(R.id.ll_web)
    LinearLayout ll_web;
    @BindView(R.id.pb_web_base)
    ProgressBar pbWebBase;
    @BindView(R.id.iv_web_more)
    ImageView iv_web_more;
    @BindView(R.id.iv_swipe_left)
    ImageView iv_swipe_left;
    @BindView(R.id.iv_swipe_right)
    ImageView iv_swipe_right;
    /**
     * Raw text or address to open next; it may hold a search phrase rather than a URL, and getUrl
     * turns it into something loadable.
     */
    private String mUrl = "";
    /**
     * Title most recently reported by the chrome client, stored with history rows and new
     * bookmarks.
     */
    private String name = "";
    @BindView(R.id.cl_fragment)
    ConstraintLayout cl_fragment;
    @BindView(R.id.tv_web_title)
    TextView tv_web_title;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_home_search)
    TextView tv_home_search;
    @BindView(R.id.rl_search_fragment)
    RelativeLayout rl_search_fragment;
    @BindView(R.id.rl_main_fragment)
    RelativeLayout rl_main_fragment;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.rl_home_bottom)
    RelativeLayout rl_home_bottom;
    @BindView(R.id.tv_main_tabs)
    TextView tv_main_tabs;//主页数量
    @BindView(R.id.tv_web_tabs)
    TextView tv_web_tabs;
    @BindView(R.id.iv_home_banner)
    ImageView iv_home_banner;
    @BindView(R.id.iv_red)
    ImageView iv_red;
    @BindView(R.id.rl_network_well)
    RelativeLayout rl_network_well;
    @BindView(R.id.rl_network_error)
    ConstraintLayout rl_network_error;
    @BindView(R.id.rl_ad)
    ImageView rl_ad;
    @BindView(R.id.banner_container)
    FrameLayout banner_container;
    @BindView(R.id.csl_on)
    ConstraintLayout csl_on;
    @BindView(R.id.csl_review)
    ConstraintLayout csl_review;
    @BindView(R.id.view_news)
    RelativeLayout view_news;
    @BindView(R.id.sb_shock)
    FSwitchButton sb_shock;
    @BindView(R.id.sb_shock_review)
    FSwitchButton sb_shock_review;
    @BindView(R.id.tv_seamless)
    TextView tv_seamless;
    @BindView(R.id.tv_seamless_review)
    TextView tv_seamless_review;
    @BindView(R.id.iv_encypt_open)
    ImageView iv_encypt_open;
    @BindView(R.id.iv_encypt_open_review)
    ImageView iv_encypt_open_review;
    @BindView(R.id.csl_encrypt)
    ConstraintLayout csl_encrypt;
    @BindView(R.id.csl_encrypt_review)
    ConstraintLayout csl_encrypt_review;
    /**
     * Loading layer from showIDProductionDialog, kept here so the delayed reward-ad runnable can
     * dismiss it later.
     */
    private AnyLayer loadingAnyLayer;
    /**
     * Favicon last reported by onReceivedIcon; it stays null until a page supplies one and is
     * saved with each history row.
     */
    private Bitmap mIcon = null;
    /**
     * Time of the last accepted click, shared by the home image and several buttons in
     * onViewClicked. A tap on any of them within 2000 ms of it is dropped: after a tap at 3500,
     * one at 5000 is ignored and one at 5600 is accepted.
     */
    private long currentTime = 0;
    /**
     * Address of the page that last started loading, set in onPageStarted and cleared by
     * updateMemory; used for tab snapshots, the bookmark check and the refresh action.
     */
    private String currentUrl = "";
    private Gson mGson = new Gson();
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The first 16 of the 32 hex characters of a random UUID with its dashes removed, created once
     * per fragment instance.
     */
    String outerId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);

    /**
     * Arguments are attached only for a non-null bundle; finishCreateView reads URL_KEY from them.
     */
    public static AgentWebFragment getInstance(Bundle bundle) {
        AgentWebFragment mAgentWebFragment = new AgentWebFragment();
        if (bundle != null) {
            mAgentWebFragment.setArguments(bundle);
        }
        return mAgentWebFragment;
    }

    /**
     * Runs for events posted with the "changeTab" tag. The payload string is ignored, and both tab
     * counters, one on the home bar and one on the web bar, are set to the current size of
     * AppConstant.fragments.
     */
    @Subscriber(tag = "changeTab")
    public void onChangeTab(String changeTab) {
        Log.e("1905", "------");
        tv_main_tabs.setText(AppConstant.fragments.size() + "");
        tv_web_tabs.setText(AppConstant.fragments.size() + "");
    }

    /**
     * Creates the chrome middleware, keeps it in mMiddleWareWebChrome and returns the same
     * instance to the builder in initWebView.
     */
    protected MiddlewareWebChromeBase getMiddlewareWebChrome() {
        return mMiddleWareWebChrome = new MiddlewareChromeClient() {
        };
    }

    /**
     * Creates the web-client middleware, keeps it in mMiddleWareWebClient and returns it; its
     * string-based override checks each URL before the rest of the chain sees it.
     */
    protected MiddlewareWebClientBase getMiddlewareWebClient() {
        return mMiddleWareWebClient = new MiddlewareWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL starting with "agentweb" is consumed here. Returning true before super
                // means the web view does not load it and the rest of the middleware chain is
                // never asked.
                if (url.startsWith("agentweb")) {
                    Log.i(TAG, "agentweb scheme ~");
                    return true;
                }

                // Every other URL is left to the parent middleware. Its true result is passed
                // back, and false lets the web view load the URL itself.
                if (super.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }

                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        };
    }

    /**
     * Builds the AgentWeb instance inside ll_web and immediately loads getUrl(), so mUrl must
     * already hold the target. Most callers use it only while mAgentWeb is null and otherwise
     * reload through getUrlLoader.
     */
    private void initWebView() {
        // The order of the chain matters: settings, clients, interceptor and middlewares are
        // registered before createAgentWeb builds the view, ready applies the web settings, and go
        // starts the first load.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(ll_web, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                .closeIndicator() //关闭进度条
                .setAgentWebWebSettings(getSettings())//设置 IAgentWebSettings。
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setPermissionInterceptor(mPermissionInterceptor) //权限拦截
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
                .setMainFrameErrorView(R.layout.layout_web_error, -1)//参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
                .useMiddlewareWebChrome(getMiddlewareWebChrome()) //设置WebChromeClient中间件
                .useMiddlewareWebClient(getMiddlewareWebClient()) //设置WebViewClient中间件
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//不允许打开其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()//创建AgentWeb。
                .ready()//设置 WebSettings。
                .go(getUrl());
        // The WebView exists only once createAgentWeb has run, so its overscroll effect can be
        // turned off only after the chain above has finished.
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Pages can be inspected over a debugging connection only in a debuggable build.
        if ((getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            AgentWebConfig.debug();
        }
        // horizontal swipes navigate back / forward and close the page when there is no history left
        mAgentWeb.getWebCreator().getWebView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN records the start point and arms flag, ACTION_MOVE drags the arrows,
                // ACTION_UP or ACTION_CANCEL decides the navigation once, and any other action
                // resets both arrows.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // Only near-horizontal drags move the indicators: vertical drift must stay
                        // under 30 px. The left arrow slides in from a left margin of -width by
                        // the drag distance, and it stops following once the drag exceeds its
                        // width. For example, with a width of 60 and a drag of 20, the margin is
                        // -40. The top margin centres the arrow vertically at dmHeight/2 -
                        // height/2.
                        if (Math.abs((int) event.getY() - startY) < 30) {
                            if (((int) event.getX() - startX) > 0 && ((int) event.getX() - startX) <= iv_swipe_left.getWidth()) {
                                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                lp.setMargins(-iv_swipe_left.getWidth() + ((int) event.getX() - startX), dmHeight / 2 - iv_swipe_left.getMeasuredHeight() / 2, 0, 0);
                                iv_swipe_left.setLayoutParams(lp);
                            }

                            // The right arrow follows leftward drags only while the page can go
                            // forward, and only up to its own width, by translating it by the
                            // negative drag distance: a start of 300 and a current x of 260 give a
                            // translation of -40.
                            if (((int) event.getX() - startX) < 0 && mAgentWeb.getWebCreator().getWebView().canGoForward() && (startX - (int) event.getX()) <= iv_swipe_right.getWidth()) {
                                iv_swipe_right.setTranslationX(((int) event.getX() - startX));
                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:

                        Log.e("1905", "ACTION_UP");
                        // flag makes the release handling run once per gesture: ACTION_DOWN sets
                        // it, and the first UP or CANCEL clears it.
                        if (flag) {
                            flag = false;
                            int endX = (int) event.getX();
                            Log.e("1905", "getY: " + Math.abs((int) event.getY() - startY));
                            Log.e("1905", "getX: " + (endX - startX));
                            Log.e("1905", "width: " + iv_swipe_left.getWidth());
                            // A release counts as a swipe only when the finger drifted less than
                            // 200 px vertically, a looser bound than the 30 px used while
                            // dragging.
                            if (mAgentWeb != null && Math.abs((int) event.getY() - startY) < 200) {
                                // A rightward swipe longer than the left arrow's width goes back
                                // when history exists: a start of 100, an end of 190 and a width
                                // of 60 give 90 > 60, so back is called.
                                if (endX > startX && mAgentWeb.getWebCreator().getWebView().canGoBack() && (endX - startX) > iv_swipe_left.getWidth()) {
                                    mAgentWeb.back();
                                } else if (endX > startX && !mAgentWeb.getWebCreator().getWebView().canGoBack() && (endX - startX) > iv_swipe_left.getWidth()) {
                                    if (cl_fragment.getVisibility() == View.GONE) {
                                        if (mAgentWeb != null) {
                                            ll_web.removeAllViews();
                                            mAgentWeb = null;
                                        }
                                        cl_fragment.setVisibility(View.VISIBLE);
                                        rl_home_bottom.setVisibility(View.VISIBLE);
                                        EventBus.getDefault().post(false, "isWeb");
                                        rl_search_fragment.setVisibility(View.GONE);
                                        AppConstant.isHomePage = true;
                                        updateMemory();
                                    }
                                }
                                // The forward branch needs endX < startX, which cannot hold on the
                                // close path above, so mAgentWeb is still set when goForward runs.
                                // Only a leftward swipe of more than 50 px counts.
                                if (endX < startX) {
                                    if (startX - endX > 50) {
                                        mAgentWeb.getWebCreator().getWebView().goForward();
                                    }
                                }
                            }
                            // After each armed release, both arrows return to rest: the left arrow
                            // sits at a left margin of minus its width, centred at dmHeight/2, and
                            // the right arrow has no translation.
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            lp.setMargins(-iv_swipe_left.getWidth(), dmHeight / 2 - iv_swipe_left.getMeasuredHeight() / 2, 0, 0);
                            iv_swipe_left.setLayoutParams(lp);
                            if (iv_swipe_right != null) {
                                iv_swipe_right.setTranslationX(0);
                            }
                        }

                        break;
                    case MotionEvent.ACTION_DOWN:
                        startX = (int) event.getX();
                        startY = (int) event.getY();
                        flag = true;
                        break;

                    case MotionEvent.ACTION_CANCEL:

                        // A cancelled gesture, for example one taken over by a parent view, gets
                        // exactly the same handling as ACTION_UP, so a swipe still navigates and
                        // the arrows are reset.
                        Log.e("1905", "ACTION_CANCEL");
                        if (flag) {
                            flag = false;
                            int endX = (int) event.getX();
                            Log.e("1905", "getY: " + Math.abs((int) event.getY() - startY));
                            Log.e("1905", "getX: " + (endX - startX));
                            Log.e("1905", "width: " + iv_swipe_left.getWidth());
                            if (mAgentWeb != null && Math.abs((int) event.getY() - startY) < 200) {
                                if (endX > startX && mAgentWeb.getWebCreator().getWebView().canGoBack() && (endX - startX) > iv_swipe_left.getWidth()) {
                                    mAgentWeb.back();
                                } else if (endX > startX && !mAgentWeb.getWebCreator().getWebView().canGoBack() && (endX - startX) > iv_swipe_left.getWidth()) {
                                    if (cl_fragment.getVisibility() == View.GONE) {
                                        if (mAgentWeb != null) {
                                            ll_web.removeAllViews();
                                            mAgentWeb = null;
                                        }
                                        cl_fragment.setVisibility(View.VISIBLE);
                                        rl_home_bottom.setVisibility(View.VISIBLE);
                                        EventBus.getDefault().post(false, "isWeb");
                                        rl_search_fragment.setVisibility(View.GONE);
                                        AppConstant.isHomePage = true;
                                        updateMemory();
                                    }
                                }

                                if (endX < startX) {
                                    if (startX - endX > 50) {
                                        mAgentWeb.getWebCreator().getWebView().goForward();
                                    }
                                }
                            }
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            lp.setMargins(-iv_swipe_left.getWidth(), dmHeight / 2 - iv_swipe_left.getMeasuredHeight() / 2, 0, 0);
                            iv_swipe_left.setLayoutParams(lp);
                            if (iv_swipe_right != null) {
                                iv_swipe_right.setTranslationX(0);
                            }
                        }

                        break;
                    // Any other action, such as a second pointer going down, snaps both arrows
                    // back to rest without navigating.
                    default: {
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(-iv_swipe_left.getWidth(), dmHeight / 2 - iv_swipe_left.getMeasuredHeight() / 2, 0, 0);
                        iv_swipe_left.setLayoutParams(lp);
                        if (iv_swipe_right != null) {
                            iv_swipe_right.setTranslationX(0);
                        }
                        break;
                    }
                }
                // Returning false leaves the event unconsumed, so the WebView still scrolls,
                // follows links and handles its own gestures alongside the swipe logic.
                return false;
            }
        });
    }


    /**
     * startX and startY are recorded on ACTION_DOWN in view pixels. dmWidth and dmHeight are the
     * screen size in pixels, read in finishCreateView before any touch can arrive.
     */
    private int startX, startY, dmWidth, dmHeight;
    /**
     * Starts true, and ACTION_DOWN sets it true again before each gesture is released.
     */
    private boolean flag = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Plays a one-second slide-in from the right on iv_encypt_open and keeps the icon visible at
     * both the start and the end; finishCreateView schedules it only while incognito mode is off.
     */
    public void expandMall() {
        YoYo.with(Techniques.SlideInRight)
                .duration(1000)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        iv_encypt_open.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        iv_encypt_open.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                })
                .playOn(iv_encypt_open);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_agentweb;
    }

    /**
     * Runs once the layout is bound. It registers for EventBus before any tagged event can arrive,
     * reads the screen size the swipe arrows need, chooses between the two home layouts, syncs the
     * incognito switches and, when URL_KEY holds an address, opens it straight away.
     */
    @Override
    public void finishCreateView(Bundle state) {
        // Paired with the unregister call in onDestroy, so the fragment receives "changeTab"
        // events for its whole created lifetime.
        EventBus.getDefault().register(this);
        // Display size in pixels; dmHeight is used to centre the swipe arrows vertically.
        dmWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
        dmHeight = getActivity().getResources().getDisplayMetrics().heightPixels;

        // csl_on is used only when ads are on, review is off and MainActivity.isShowNews is still
        // false. Setting that static flag to true here sends every later call to the csl_review
        // branch.
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !MainActivity.isShowNews) {
            csl_on.setVisibility(View.VISIBLE);
            csl_review.setVisibility(View.GONE);
            loadNewsData();
            MainActivity.isShowNews = true;
            // HomeUrlItem is read from remote config as a JSON object. A non-empty "img" value
            // replaces the logo with that image, and its "url" value is the page a tap opens.
            if (!parseJson("img", BFYConfig.getOtherParamsForKey("HomeUrlItem", "")).isEmpty()) {
                iv_logo.setVisibility(View.INVISIBLE);
                rl_ad.setVisibility(View.VISIBLE);
                // Uses the shared 2000 ms debounce. A tap does nothing while "url" is empty;
                // otherwise it switches to web mode and either builds the web view or reloads the
                // existing one.
                rl_ad.setOnClickListener(v->{
                    if (System.currentTimeMillis() - currentTime < 2000) {
                        return;
                    }
                    currentTime = System.currentTimeMillis();
                    if (!parseJson("url", BFYConfig.getOtherParamsForKey("HomeUrlItem", "")).isEmpty()) {
                        mUrl = parseJson("url", BFYConfig.getOtherParamsForKey("HomeUrlItem", ""));
                        cl_fragment.setVisibility(View.GONE);
                        rl_home_bottom.setVisibility(View.GONE);
                        EventBus.getDefault().post(true, "isWeb");
                        rl_search_fragment.setVisibility(View.VISIBLE);
                        AppConstant.isHomePage = false;
                        if (mAgentWeb == null) {
                            initWebView();
                        } else {
                            // getUrl both returns the loadable address and rewrites mUrl for a
                            // "www" prefix; assigning its result keeps mUrl equal to what is
                            // actually loaded.
                            mUrl = getUrl();
                            mAgentWeb.getUrlLoader().loadUrl(mUrl);
                        }
                    }
                });
                Glide.with(requireContext()).load(parseJson("img", BFYConfig.getOtherParamsForKey("HomeUrlItem", ""))).into(rl_ad);
            } else {
                iv_logo.setVisibility(View.VISIBLE);
                rl_ad.setVisibility(View.INVISIBLE);
            }
        }else{
            // Every other case shows csl_review. Its encrypt block is hidden unless ads are on and
            // review is off, and its icon stays hidden after the user dismissed it, as recorded in
            // MainActivity.isHideEncrypt.
            csl_on.setVisibility(View.GONE);
            csl_review.setVisibility(View.VISIBLE);
            if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState()) {
                csl_encrypt_review.setVisibility(View.GONE);
            }
            if(MainActivity.isHideEncrypt){
                iv_encypt_open_review.setVisibility(View.GONE);
            }
        }
        // Both switches and labels mirror the stored incognito state, and the encrypt icons are
        // hidden while it is on; onResume repeats this sync whenever the fragment returns.
        if (CommonUtil.isIncognitoMode()){
            iv_encypt_open.setVisibility(View.GONE);
            iv_encypt_open_review.setVisibility(View.GONE);
            tv_seamless.setText("无痕浏览:开");
            tv_seamless_review.setText("无痕浏览:开");
            sb_shock.setChecked(true,false,true);
            sb_shock_review.setChecked(true,false,true);
        }else{
            tv_seamless.setText("无痕浏览:关");
            tv_seamless_review.setText("无痕浏览:关");
            sb_shock.setChecked(false,false,true);
            sb_shock_review.setChecked(false,false,true);
        }
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
            iv_home_banner.setVisibility(View.GONE);
            banner_container.setVisibility(View.GONE);
        } else {
            iv_home_banner.setVisibility(View.GONE);
            banner_container.setVisibility(View.GONE);
        }
        
        // Switching on goes through a rewarded ad when ads are on, review is off and
        // CommonUtil.isShowAdTwo allows it; otherwise the preference is written at once. Switching
        // off always writes false immediately.
        sb_shock.setOnCheckedChangeCallback(new SwitchButton.OnCheckedChangeCallback() {
            @Override
            public void onCheckedChanged(boolean isChecked, SwitchButton button) {
                if (isChecked){
                    if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && CommonUtil.isShowAdTwo()){
                        CommonUtil.mobclickAnalytics(requireActivity(),"002_.2.0.0_ad2");
                        // The loading layer appears first, and the reward ad is requested 2000 ms
                        // later, after the layer has been dismissed if it is still showing.
                        showIDProductionDialog();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingAnyLayer != null && loadingAnyLayer.isShow()) {
                                    loadingAnyLayer.dismiss();
                                }
                                ((MainActivity) requireActivity()).showRewardVideoAd(new RewardCallBack() {
                                    @Override
                                    public void onRewardSuccessShow() {
                                        CommonUtil.mobclickAnalytics(requireActivity(),"003_.2.0.0_ad3");
                                        PreferenceUtil.put("incognitoMode", true);
                                        PreferenceUtil.put("freeDay", CommonUtil.getDateToString(System.currentTimeMillis()));
                                        iv_encypt_open.setVisibility(View.GONE);
                                        tv_seamless.setText("无痕浏览:开");
                                        showNetworkErrorDialog();
                                        sb_shock.setChecked(true,false,true);
                                    }

                                    @Override
                                    public void onRewardError() {
                                        // The user already moved the switch on before the ad ran,
                                        // so a failed ad turns it back off; the preference was
                                        // never written in this path.
                                        sb_shock.setChecked(false,false,true);
                                    }
                                }, 0);
                            }
                        }, 2000);
                    }else{
                        PreferenceUtil.put("incognitoMode", true);
                        tv_seamless.setText("无痕浏览:开");
                    }
                }else{
                    PreferenceUtil.put("incognitoMode", false);
                    tv_seamless.setText("无痕浏览:关");
                }
            }
        });
        // Same flow as sb_shock, acting on the views of the review layout: the _review icon, label
        // and switch.
        sb_shock_review.setOnCheckedChangeCallback(new SwitchButton.OnCheckedChangeCallback() {
            @Override
            public void onCheckedChanged(boolean isChecked, SwitchButton button) {
                if (isChecked){
                    if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && CommonUtil.isShowAdTwo()){
                        CommonUtil.mobclickAnalytics(requireActivity(),"002_.2.0.0_ad2");
                        showIDProductionDialog();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingAnyLayer != null && loadingAnyLayer.isShow()) {
                                    loadingAnyLayer.dismiss();
                                }
                                ((MainActivity) requireActivity()).showRewardVideoAd(new RewardCallBack() {
                                    @Override
                                    public void onRewardSuccessShow() {
                                        CommonUtil.mobclickAnalytics(requireActivity(),"003_.2.0.0_ad3");
                                        PreferenceUtil.put("incognitoMode", true);
                                        PreferenceUtil.put("freeDay", CommonUtil.getDateToString(System.currentTimeMillis()));
                                        iv_encypt_open_review.setVisibility(View.GONE);
                                        tv_seamless_review.setText("无痕浏览:开");
                                        showNetworkErrorDialog();
                                        sb_shock_review.setChecked(true,false,true);
                                    }

                                    @Override
                                    public void onRewardError() {
                                        sb_shock_review.setChecked(false,false,true);
                                    }
                                }, 0);
                            }
                        }, 2000);
                    }else{
                        PreferenceUtil.put("incognitoMode", true);
                        tv_seamless_review.setText("无痕浏览:开");
                    }
                }else{
                    PreferenceUtil.put("incognitoMode", false);
                    tv_seamless_review.setText("无痕浏览:关");
                }
            }
        });
        // 200 ms after setup the encrypt icon slides in, unless incognito mode is already on.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!CommonUtil.isIncognitoMode()) {
                    expandMall();
                }
            }
        }, 200);
        // A non-empty URL_KEY argument switches straight to web mode: mUrl is set, the home views
        // are hidden, "isWeb" true is posted and the web view is built. An empty string keeps the
        // home screen.
        if (getArguments().getString(URL_KEY) != null) {
            String liveUrl = getArguments().getString(URL_KEY);
            Log.e("1905", "liveUrl: " + liveUrl);
            if (!"".equals(liveUrl)) {
                mUrl = liveUrl;
                cl_fragment.setVisibility(View.GONE);
                rl_home_bottom.setVisibility(View.GONE);
                EventBus.getDefault().post(true, "isWeb");
                rl_search_fragment.setVisibility(View.VISIBLE);
                AppConstant.isHomePage = false;
                initWebView();
            }
        }
        // Tab counters start from the current size of AppConstant.fragments; onChangeTab keeps
        // them up to date afterwards.
        tv_main_tabs.setText(AppConstant.fragments.size() + "");
        tv_web_tabs.setText(AppConstant.fragments.size() + "");
    }

    /**
     * Blocks repeat taps on the tab buttons until the next onResume clears it, so the tab screen
     * is launched once per visit.
     */
    private boolean isButtonClick = false;
    //权限请求结果的回调方法
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles three request codes and re-reads the real permission state instead of
        // grantResults. An empty permissions array, which Android reports when the request was
        // interrupted, is ignored.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length > 0) {
            // 1002 comes from updateMemory and saves the home snapshot with an empty address. 1003
            // comes from page loads and the tab buttons and saves currentUrl. If storage is still
            // denied, either code falls back to setDataBaseNull.
            if (requestCode == 1002) {
                if (ContextCompat.checkSelfPermission(requireContext(), WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(requireContext(), READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    setDataBase("");
                } else {
                    setDataBaseNull();
                }
            } else if (requestCode == 1003) {
                if (ContextCompat.checkSelfPermission(requireContext(), WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(requireContext(), READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    setDataBase(currentUrl);
                } else {
                    setDataBaseNull();
                }
            }

            // 1008 comes from the scan buttons. The scanner starts only when both storage
            // permissions and the camera are granted; otherwise nothing happens.
            if (requestCode == 1008) {
                if (ContextCompat.checkSelfPermission(requireContext(), WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(requireContext(), READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(requireContext(), CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    start();
                }
            }
        }
    }

    /**
     * Records the tab without a snapshot when storage access is denied: the row for
     * AppConstant.currentFragmentCount gets currentUrl and an empty path. An existing row keeps
     * its creation time; otherwise a new row is saved with the current time.
     */
    private void setDataBaseNull() {
        List<TabInfo> tabInfoList = LitePal.where("count=?", AppConstant.currentFragmentCount + "").find(TabInfo.class);
        if (tabInfoList != null && tabInfoList.size() != 0) {
            TabInfo tabInfo = tabInfoList.get(0);
            TabInfo info = new TabInfo();
            info.setTime(tabInfo.getTime());
            info.setUrl(currentUrl);
            info.setCount(tabInfo.getCount());
            info.setPath("");
            // updateAll writes the fields set on this new object onto every row whose count
            // matches. count is stored as a string, so the int counter is turned into text for
            // both the query and the value.
            info.updateAll("count=?", tabInfo.getCount());

        } else {
            TabInfo info = new TabInfo();
            info.setTime(System.currentTimeMillis());
            info.setUrl(currentUrl);
            info.setCount(AppConstant.currentFragmentCount + "");
            info.setPath("");
            info.save();
        }
    }

    private void setDataBaseTwo() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cl_fragment != null) {
                    Bitmap bitmap = null;
                    if (rl_main_fragment.getWidth() > 0) {
                        bitmap = CommonUtil.compressImage(CommonUtil.viewConversionBitmap(rl_main_fragment));
                    }
                    try {
                        List<TabInfo> tabInfoList = LitePal.where("count=?", AppConstant.currentFragmentCount + "").find(TabInfo.class);
                        if (tabInfoList != null && tabInfoList.size() != 0) {
                            TabInfo tabInfo = tabInfoList.get(0);
                            TabInfo info = new TabInfo();
                            info.setTime(tabInfo.getTime());
                            info.setUrl(currentUrl);
                            info.setCount(tabInfo.getCount());
                            if (bitmap != null) {
                                info.setPath(CommonUtil.saveFile(requireActivity(), CommonUtil.compressQuality(bitmap)));
                            }
                            info.updateAll("count=?", tabInfo.getCount());

                        } else {
                            TabInfo info = new TabInfo();
                            info.setTime(System.currentTimeMillis());
                            info.setUrl(currentUrl);
                            info.setCount(AppConstant.currentFragmentCount + "");
                            if (bitmap != null) {
                                info.setPath(CommonUtil.saveFile(requireActivity(), CommonUtil.compressQuality(bitmap)));
                            }
                            info.save();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 1000);
    }


    private void showToast(){
        Toast toast =Toast.makeText(requireActivity(), "加载失败啦，稍后再试", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 0, (int) OSUtil.dpToPixel(100f));
        toast.show();
    }

    //加载中弹框
    private void showIDProductionDialog() {
        loadingAnyLayer = AnyLayer.with(requireActivity());
        loadingAnyLayer.contentView(R.layout.dialog_id_production)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.black))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .bindData(layer -> {
                    // The rotate animation runs with a linear interpolator, so
                    // ll_dialog_production spins at a constant speed instead of easing in and out.
                    LinearLayout ll_dialog_production = layer.getView(R.id.ll_dialog_production);
                    //loading动画
                    final Animation operatingAnimLoading = AnimationUtils.loadAnimation(requireActivity(), R.anim.rotate);
                    LinearInterpolator linLoading = new LinearInterpolator();
                    operatingAnimLoading.setInterpolator(linLoading);
                    ll_dialog_production.startAnimation(operatingAnimLoading);
                })
                .show();
    }

    /**
     * Reads an asset file line by line and joins the lines with no separator, so a file holding
     * "a" and "b" on two lines comes back as "ab". Any failure, such as a missing file, is printed
     * and gives "".
     */
    public String getFromAssets(String fileName) {
        try {
            //fileName为要加载的名称
            InputStreamReader inputReader = new InputStreamReader(getActivity().getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            String result = "";
            while ((line = bufReader.readLine()) != null)
                result += line;
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Feeds page progress, title and favicon into the fragment. Progress drives pbWebBase, the
     * title goes to the bar and to name, and the favicon goes to mIcon for the history rows
     * written in onPageFinished.
     */
    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i(TAG, "onProgressChanged:" + newProgress + "  view:" + view);
            // The bound views are null-checked so a late callback does not touch a view that is no
            // longer there.
            if (pbWebBase != null) {
                pbWebBase.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (tv_web_title != null) {
                tv_web_title.setText(title);
            }
            name = title;
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
            mIcon = icon;
            Log.e("1905", "onReceivedIcon");
        }
    };

    /**
     * Undoes the EventBus registration made in finishCreateView, then calls BFYAdMethod.onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        BFYAdMethod.onDestroy();
    }

    /**
     * onPageStarted records currentUrl and shows the progress bar; onPageFinished hides it, writes
     * a history row unless incognito mode is on, and saves a tab snapshot. Most other overrides
     * only defer to the parent client.
     */
    protected WebViewClient mWebViewClient = new WebViewClient() {

        private HashMap<String, Long> timer = new HashMap<>();

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(TAG, "view:" + new Gson().toJson(view.getHitTestResult()));
            Log.i(TAG, "mWebViewClient shouldOverrideUrlLoading:" + url);
            if (url.startsWith("intent://") && url.contains("com.youku.phone")) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.i(TAG, "mUrl:" + url + " onPageStarted  target:" + getUrl());
            timer.put(url, System.currentTimeMillis());
            currentUrl = url;
            if (pbWebBase != null) {
                pbWebBase.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("Info", "onPageFinishedurl: " + url);
            if (pbWebBase != null) {
                pbWebBase.setVisibility(View.GONE);
            }
            // History rows are written only outside incognito mode, using the latest title and
            // favicon the chrome client reported.
            if (!CommonUtil.isIncognitoMode()) {
                HistoryInfo info = new HistoryInfo();
                info.setTime(System.currentTimeMillis());
                info.setUrl(url);
                info.setName(name);
                info.setIcon(mIcon);
                info.save();
            }

            // The snapshot is attempted only while a web view exists and the layout is bound.
            // Without read access the rationale dialog is shown, and a confirmed request uses code
            // 1003, whose result saves currentUrl later.
            if (mAgentWeb != null && cl_fragment != null) {
                if (ContextCompat.checkSelfPermission(requireActivity(), PERMISSIONS[0])
                        != PackageManager.PERMISSION_GRANTED) {
                    RectificationUtil.showPermission(requireContext(), 2, new RectificationUtil.DialogClickCallback() {
                        @Override
                        public void onSure() {
                            requestPermissions(PERMISSIONS, 1003);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    setDataBase(currentUrl);
                }
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // the default handling cancels the load on certificate errors
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    if (!mAgentWeb.back()) {
                        getActivity().finish();
                    }
                    break;
                case R.id.iv_finish:
                    getActivity().finish();
                    break;
                case R.id.iv_more:
                    showPopup(v);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        if (mAgentWeb != null) {
            if (!mAgentWeb.back()) {
                if (cl_fragment.getVisibility() == View.GONE) {
                    if (mAgentWeb != null) {
                        ll_web.removeAllViews();
                        mAgentWeb = null;
                    }
                    cl_fragment.setVisibility(View.VISIBLE);
                    rl_home_bottom.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(false, "isWeb");
                    rl_search_fragment.setVisibility(View.GONE);
                    AppConstant.isHomePage = true;
                    updateMemory();
                    return true;
                }
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private AnyLayer featureAnyLayer = null;

    @Override
    public void onDestroyView() {
        if (mAgentWeb != null) {
            // Destroys the web view's lifecycle only when one exists; on the home screen mAgentWeb
            // is already null and the view was removed when the page closed.
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroyView();
    }

    protected PermissionInterceptor mPermissionInterceptor = new PermissionInterceptor() {
        @Override
        public boolean intercept(String url, @NonNull String[] permissions, String action) {

            return true;

        }
    };

    /**
     * Returns the string under key parse in jsonStr, or "" when either argument is empty, when
     * jsonStr is not a JSON object, or when the key is missing. For example, {"img":"a.png"} gives
     * "a.png" for "img" and "" for "url"; getString turns a numeric value into text.
     */
    private String parseJson(String parse, String jsonStr) {
        String str = "";
        if (TextUtils.isEmpty(parse) || TextUtils.isEmpty(jsonStr))
            return str;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            str = jsonObject.getString(parse);
            if (!TextUtils.isEmpty(str)) {
                return str;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * Supplies web settings whose only change is the download handler, which sends page downloads
     * through DownloadImpl with retries.
     */
    public IAgentWebSettings getSettings() {
        return new AbsAgentWebSettings() {
            // Shadows the fragment's field of the same name; bindAgentWebSupport fills it with the
            // AgentWeb instance being built.
            private AgentWeb mAgentWeb;

            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                this.mAgentWeb = agentWeb;
            }

            @Override
            public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {

                // setDownloader reads mAgentWeb, so bindAgentWebSupport must already have run;
                // otherwise getPermissionInterceptor would be called on null.
                return super.setDownloader(webView, new DefaultDownloadImpl(requireActivity(), webView, mAgentWeb.getPermissionInterceptor()) {
                    @Override
                    protected ResourceRequest createResourceRequest(String url) {
                        DownloadImpl.getInstance(requireContext());
                        // Each download retries up to 5 times and passes 10 * 10 * 1000 = 100000
                        // ms to setBlockMaxTime; setEnableIndicator(true) turns the indicator on.
                        return DownloadImpl.with(getActivity().getApplicationContext())
                                .url(url)
                                .quickProgress()
                                .addHeader("", "")
                                .setEnableIndicator(true)
                                .autoOpenIgnoreMD5()
                                .setRetry(5)
                                .setBlockMaxTime(10 * 10 * 1000);
                    }

                    @Override
                    protected void taskEnqueue(ResourceRequest request) {
                        // Every listener override only hands the event to the parent adapter, so
                        // start, progress and result keep the adapter's default behaviour.
                        request.enqueue(new DownloadListenerAdapter() {

                            /**
                             * @param url                下载链接
                             * @param userAgent          UserAgent
                             * @param contentDisposition ContentDisposition
                             * @param mimetype           资源的媒体类型
                             * @param contentLength      文件长度
                             * @param extra              下载配置
                             */
                            @Override
                            public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
                                super.onStart(url, userAgent, contentDisposition, mimetype, contentLength, extra);
                            }


                            @DownloadingListener.MainThread
                            @Override
                            public void onProgress(String url, long loaded, long length, long usedTime) {
                                super.onProgress(url, loaded, length, usedTime);
                            }


                            @Override
                            public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
                                return super.onResult(throwable, path, url, extra);
                            }
                        });
                    }
                });
            }
        };
    }

    public String getUrl() {
        if (!mUrl.startsWith("www") && !mUrl.matches("https?://.*") && "zh".equals(AppConstant.locale)) {
            return "https://www.baidu.com/from=844b/s?word=" + Uri.encode(mUrl) + "&ts=9511177&t_kt=0&ie=utf-8&fm_kl=021394be2f&rsv_iqid=0695749030&rsv_t=b5cfhEXFxmkcHytZHVXr6mvfY%252FrNh58iYDS5UYaWwHzXbY5dQgzhq45Ahg&sa=ib&ms=1&rsv_pq=0695749030&rsv_sug4=9558&ss=100000000001&inputT=1898&tj=1";
        } else if (!mUrl.startsWith("www") && !mUrl.matches("https?://.*") && !"zh".equals(AppConstant.locale)) {
            return "https://www.google.com/search?q=" + Uri.encode(mUrl);
        } else {
            if (mUrl.startsWith("www")) {
                mUrl = "https://" + mUrl;
            }
            return mUrl;
        }
    }

    /**
     * Storage and camera permissions, requested together under code 1008 before the scanner can
     * start.
     */
    private String[] cameraExternalPermissions = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA};

    /**
     * Opens the QR scanner with the configuration below. A successful scan toasts the result text,
     * switches to web mode and builds a web view for it through mUrl, so any scanned text goes
     * through getUrl and may become a search.
     */
    private void start() {
        QrConfig qrConfig = new QrConfig.Builder()
                .setShowLight(true)
                .setShowTitle(true)
                .setShowAlbum(true)
                .setNeedCrop(false)
                .setCornerColor(Color.parseColor("#ffe000"))
                .setLineColor(Color.parseColor("#ffe000"))
                .setLineSpeed(3000)
                .setScanType(3)
                .setScanViewType(1)
                .setCustombarcodeformat(13)
                .setPlaySound(false)
                .setDingPath(R.raw.qrcode)
                .setIsOnlyCenter(true)
                .setTitleText("扫一扫")
                .setTitleTextColor(Color.WHITE)
                .setShowZoom(true)
                .setAutoZoom(true)
                .setScreenOrientation(1)
                .create();

        QrManager.getInstance().init(qrConfig).startScan(getActivity(), new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(String result) {
                Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT).show();
                cl_fragment.setVisibility(View.GONE);
                rl_home_bottom.setVisibility(View.GONE);
                EventBus.getDefault().post(true, "isWeb");
                rl_search_fragment.setVisibility(View.VISIBLE);
                AppConstant.isHomePage = false;
                mUrl = result;
                initWebView();
            }
        });
    }

    /**
     * Opened after a successful reward. Neither an outside tap nor the back key can close it; only
     * its close or update button can, and each logs its own analytics event and dismisses the
     * layer.
     */
    private void showNetworkErrorDialog() {
        AnyLayer dialog = AnyLayer.with(requireActivity());
        dialog.contentView(R.layout.dialog_network_error)
                .cancelableOnTouchOutside(false)//点击外部不可取消
                .cancelableOnClickKeyBack(false)//按返回键不可取消
                .backgroundColorInt(getResources().getColor(R.color.update_bg))//背景颜色
                .gravity(Gravity.CENTER)//居中显示
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .onClick(R.id.iv_data_error_close, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        CommonUtil.mobclickAnalytics(requireActivity(),"004_.2.0.0_ad4");
                        anyLayer.dismiss();
                    }
                })
                .onClick(R.id.btn_update, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        CommonUtil.mobclickAnalytics(requireActivity(),"005_.2.0.0_ad5");
                    }
                })
                .show();
    }
    private void loadNewsData() {
    }
    private void showPopup(View view) {
    }

    @OnClick({R.id.rl_home_more, R.id.rl_home_scan, R.id.rl_web_back, R.id.iv_web_more, R.id.rl_web_tabs, R.id.iv_web_close,
            R.id.rl_home_search, R.id.rl_home_search_on, R.id.iv_home_banner, R.id.rl_home_tab, R.id.rl_home_discover, R.id.rl_home_scan_review,R.id.iv_encypt_open,R.id.iv_encypt_open_review})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_encypt_open:
            case R.id.iv_encypt_open_review:
                if (System.currentTimeMillis() - currentTime < 2000) {
                    break;
                }
                currentTime = System.currentTimeMillis();
                // The static MainActivity.isHideEncrypt flag remembers the dismissal, so
                // finishCreateView keeps the review icon hidden on later creations.
                MainActivity.isHideEncrypt = true;
                iv_encypt_open.setVisibility(View.GONE);
                iv_encypt_open_review.setVisibility(View.GONE);
                break;
            case R.id.rl_home_more:
                if (System.currentTimeMillis() - currentTime < 2000) {
                    break;
                }
                currentTime = System.currentTimeMillis();
                showHomeBottomDialog();
                break;
            case R.id.iv_web_more:
                if (System.currentTimeMillis() - currentTime < 2000) {
                    break;
                }
                currentTime = System.currentTimeMillis();
                showBottomDialog();
                break;
            case R.id.iv_home_banner:
                if (System.currentTimeMillis() - currentTime < 2000) {
                    break;
                }
                currentTime = System.currentTimeMillis();
                CommonUtil.tencentAnalytics(requireActivity(),"click_home_banner_to_dialog");
                break;
            case R.id.rl_home_tab:
            case R.id.rl_web_tabs:
                if (isButtonClick) {
                    break;
                }
                isButtonClick = true;
                // The current view is saved as the tab snapshot before the tab screen opens. If
                // storage is missing, the save waits for the result of code 1003, while the tab
                // screen still starts at once.
                if (ContextCompat.checkSelfPermission(requireActivity(), PERMISSIONS[0])
                        != PackageManager.PERMISSION_GRANTED) {
                    RectificationUtil.showPermission(requireContext(), 1, new RectificationUtil.DialogClickCallback() {
                        @Override
                        public void onSure() {
                            requestPermissions(PERMISSIONS, 1003);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    setDataBase(currentUrl);
                }
                // Started through the activity, so the result is delivered to the activity's
                // onActivityResult.
                getActivity().startActivityForResult(new Intent(getActivity(), MultiWindowActivity.class), 0);
                break;
            case R.id.rl_home_search:
            case R.id.rl_home_search_on:
                if (System.currentTimeMillis() - currentTime < 2000) {
                    break;
                }
                currentTime = System.currentTimeMillis();
                // Started from the fragment, so results such as 101 and 102 come back to this
                // fragment's onActivityResult.
                startActivityForResult(new Intent(getActivity(), SearchActivity.class), 0);
                AppConstant.isHomePage = false;
                break;
            case R.id.rl_web_back:
                // Goes back one page when possible; with no history and the page showing, it
                // closes the page the same way the swipe and back-key paths do.
                if (mAgentWeb != null) {
                    if (!mAgentWeb.back() && cl_fragment.getVisibility() == View.GONE) {
                        if (mAgentWeb != null) {
                            ll_web.removeAllViews();
                            mAgentWeb = null;
                        }
                        cl_fragment.setVisibility(View.VISIBLE);
                        rl_home_bottom.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(false, "isWeb");
                        rl_search_fragment.setVisibility(View.GONE);
                        AppConstant.isHomePage = true;
                        updateMemory();
                    }
                }
                break;
            // Tears down the web view without consulting history, returns to the home screen and
            // saves the home snapshot through updateMemory.
            case R.id.iv_web_close:
                if (mAgentWeb != null) {
                    ll_web.removeAllViews();
                    mAgentWeb = null;
                }
                cl_fragment.setVisibility(View.VISIBLE);
                rl_home_bottom.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(false, "isWeb");
                rl_search_fragment.setVisibility(View.GONE);
                AppConstant.isHomePage = true;
                updateMemory();
                break;
            case R.id.rl_home_discover:
                if (System.currentTimeMillis() - currentTime < 2000) {
                    break;
                }
                currentTime = System.currentTimeMillis();
                showFeatureNavigationDialog();
                break;
            case R.id.rl_home_scan:
            case R.id.rl_home_scan_review:
                // Scanning needs read, write and camera access. If any is missing, the rationale
                // dialog asks first, and a confirmed request uses code 1008, whose result starts
                // the scanner.
                if (ContextCompat.checkSelfPermission(requireContext(), WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    start();
                } else {
                    RectificationUtil.showPermission(requireContext(), 4, new RectificationUtil.DialogClickCallback() {
                        @Override
                        public void onSure() {
                            requestPermissions(cameraExternalPermissions, 1008);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Home menu layer that closes on an outside tap or on rl_pop_top but not with the back key;
     * its two entries open the bookmark/history screen and settings, and each dismisses the layer.
     */
    private void showHomeBottomDialog() {
        AnyLayer dialog = AnyLayer.with(requireActivity());
        dialog.contentView(R.layout.layout_popwindow_home)
                .cancelableOnTouchOutside(true)//点击外部可取消
                .cancelableOnClickKeyBack(false)//按返回键不可取消
                .backgroundColorInt(getResources().getColor(R.color.update_bg))//背景颜色
                .gravity(Gravity.CENTER)//居中显示
                .defaultContentAnimDuration(1000)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .onClickToDismiss(R.id.rl_pop_top)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        // This iv_red belongs to the layer and hides the fragment field of the
                        // same name. With App.isOldUpdate the update badge is shown instead;
                        // otherwise the red dot shows while the stored PrivacyPolicy value differs
                        // from the remote config value.
                        ImageView iv_red = anyLayer.getView(R.id.iv_red);
                        ImageView iv_new_update = anyLayer.getView(R.id.iv_new_update);
                        if (App.isOldUpdate) {
                            iv_new_update.setVisibility(View.VISIBLE);
                            iv_red.setVisibility(View.INVISIBLE);
                        } else {
                            iv_new_update.setVisibility(View.INVISIBLE);
                            iv_red.setVisibility(SPUtils.getInstance().getString("PrivacyPolicy", "").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "")) ? View.INVISIBLE : View.VISIBLE);
                        }

                        TextView tv_dialog_bookmark = anyLayer.getView(R.id.tv_dialog_bookmark);
                        TextView tv_dialog_setting = anyLayer.getView(R.id.tv_dialog_setting);
                        tv_dialog_bookmark.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(getActivity(), BookAndHistoryActivity.class), 0);
                                anyLayer.dismiss();
                            }
                        });
                        tv_dialog_setting.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(getActivity(), SettingActivity.class), 0);
                                anyLayer.dismiss();
                            }
                        });
                    }
                }).show();

    }

    /**
     * The layer is kept in featureAnyLayer so onActivityResult can close it when a page is opened
     * from a screen started here.
     */
    private void showFeatureNavigationDialog() {
        featureAnyLayer = AnyLayer.with(requireActivity());
        featureAnyLayer.contentView(R.layout.dialog_feature_navigation)
                .cancelableOnTouchOutside(true)//点击外部可取消
                .cancelableOnClickKeyBack(false)//按返回键不可取消
                .backgroundColorInt(getResources().getColor(R.color.update_bg))//背景颜色
                .gravity(Gravity.CENTER)//居中显示
                .defaultContentAnimDuration(1000)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                }).bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        // The "sort" remote config is parsed as a JSON list of Sort into
                        // AppConstant.sortList and shown in a grid three columns wide. When it is
                        // empty, the grid is left without an adapter.
                        if (!TextUtils.isEmpty(BFYConfig.getOtherParamsForKey("sort", null))) {
                            Gson gson = new Gson();
                            AppConstant.sortList = gson.fromJson(BFYConfig.getOtherParamsForKey("sort", null), new TypeToken<List<Sort>>() {
                            }.getType());
                            RecyclerView rc_home = anyLayer.getView(R.id.rc_home);
                            rc_home.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                            // An item without a url opens DetailActivity with its sort and title.
                            // One with a url closes the layer and switches to web mode, building
                            // the web view only if none exists.
                            HomeSortAdapter homeSortAdapter = new HomeSortAdapter(getActivity(), AppConstant.sortList, (sort, title, url) -> {
                                if (TextUtils.isEmpty(url)) {
                                    Intent intent = new Intent(getActivity(), DetailActivity.class);
                                    intent.putExtra("itemSort", sort);
                                    intent.putExtra("title", title);
                                    startActivityForResult(intent, 0);
                                } else {
                                    mUrl = url;
                                    anyLayer.dismiss();
                                    cl_fragment.setVisibility(View.GONE);
                                    rl_home_bottom.setVisibility(View.GONE);
                                    EventBus.getDefault().post(true, "isWeb");
                                    rl_search_fragment.setVisibility(View.VISIBLE);
                                    AppConstant.isHomePage = false;
                                    if (mAgentWeb == null) {
                                        initWebView();
                                    } else {
                                        mUrl = getUrl();
                                        mAgentWeb.getUrlLoader().loadUrl(mUrl);
                                    }
                                }

                            });
                            rc_home.setAdapter(homeSortAdapter);
                        }

                    }
                }).onClickToDismiss(R.id.iv_back).show();
    }

    /**
     * Web menu layer with refresh, bookmark, bookmark list and settings actions; it closes on an
     * outside tap or on rl_pop_top but not with the back key.
     */
    private void showBottomDialog() {
        AnyLayer dialog = AnyLayer.with(requireActivity());
        dialog.contentView(R.layout.layout_popwindow)
                .cancelableOnTouchOutside(true)//点击外部可取消
                .cancelableOnClickKeyBack(false)//按返回键不可取消
                .backgroundColorInt(getResources().getColor(R.color.update_bg))//背景颜色
                .gravity(Gravity.CENTER)//居中显示
                .defaultContentAnimDuration(1000)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .onClickToDismiss(R.id.rl_pop_top)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        TextView tv_dialog_bookmark = anyLayer.getView(R.id.tv_dialog_bookmark);
                        TextView tv_dialog_setting = anyLayer.getView(R.id.tv_dialog_setting);
                        //bookmark
                        TextView tv_dialog_collective = anyLayer.getView(R.id.tv_dialog_collective);
                        ImageView iv_dialog_collective = anyLayer.getView(R.id.iv_dialog_collective);
                        LinearLayout ll_dialog_collective = anyLayer.getView(R.id.ll_dialog_collective);
                        TextView tv_dialog_refresh = anyLayer.getView(R.id.tv_dialog_refresh);
                        List<BookmarkInfo> bookmarkInfoList = LitePal.findAll(BookmarkInfo.class);
                        if (bookmarkInfoList.size() != 0) {
                            boolean isBookmark = false;
                            for (int i = 0; i < bookmarkInfoList.size(); i++) {
                                if (currentUrl.equals(bookmarkInfoList.get(i).getUrl())) {
                                    isBookmark = true;
                                }
                            }
                            if (isBookmark) {
                                iv_dialog_collective.setImageResource(R.mipmap.icon_collectived);
                                tv_dialog_collective.setText("已收藏");
                                ll_dialog_collective.setEnabled(false);
                            }
                        }

                        tv_dialog_refresh.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                anyLayer.dismiss();
                                // Refresh reloads currentUrl unless it is empty, which it is after
                                // updateMemory cleared it.
                                if (!"".equals(currentUrl)) {
                                    mAgentWeb.getUrlLoader().loadUrl(currentUrl);
                                }

                            }
                        });
                        ll_dialog_collective.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each tap saves a new row with the current title and address. The
                                // only guard against duplicates is the disabled state set when the
                                // layer opened.
                                anyLayer.dismiss();
                                BookmarkInfo info = new BookmarkInfo();
                                info.setTime(System.currentTimeMillis());
                                info.setName(name);
                                info.setUrl(currentUrl);
                                info.save();
                                Toast.makeText(getActivity(), "收藏成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                        tv_dialog_bookmark.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(getActivity(), BookAndHistoryActivity.class), 0);
                                anyLayer.dismiss();
                            }
                        });
                        tv_dialog_setting.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(getActivity(), SettingActivity.class), 0);
                                anyLayer.dismiss();
                            }
                        });

                    }
                }).show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            mUrl = data.getStringExtra("url");
        }
        if (resultCode == 101) {
            if (featureAnyLayer != null && featureAnyLayer.isShow()) {
                featureAnyLayer.dismiss();
            }
            cl_fragment.setVisibility(View.GONE);
            rl_home_bottom.setVisibility(View.GONE);
            EventBus.getDefault().post(true, "isWeb");
            rl_search_fragment.setVisibility(View.VISIBLE);
            AppConstant.isHomePage = false;
            if (mAgentWeb == null) {
                initWebView();
            } else {
                mUrl = getUrl();
                mAgentWeb.getUrlLoader().loadUrl(mUrl);
            }
        } else if (resultCode == 102) {
            Log.e("1905", "toCleanWebCache");
            toCleanWebCache();
        }
    }

    //调起浏览器
    private void openBrowser(String targetUrl) {
        if (TextUtils.isEmpty(targetUrl) || targetUrl.startsWith("file://")) {
            Toast.makeText(getContext(), targetUrl + " 该链接无法使用浏览器打开。", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(targetUrl));
        startActivity(intent);
    }

    /**
     * 加载错误页面
     */
    private void loadErrorWebSite() {
        if (mAgentWeb != null) {
            mAgentWeb.getUrlLoader().loadUrl("http://www.unkownwebsiteblog.me");
        }
    }

    private void toCleanWebCache() {
        // Does nothing while the home screen is showing, because no web view exists then.
        if (mAgentWeb != null) {
            mAgentWeb.clearWebCache();
        }
    }

    private void toCopy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    @Override
    public void onResume() {
        // Re-syncs state that other screens may have changed: the privacy red dot, the web view
        // lifecycle, the "isWeb" event for the visible screen, the incognito switches, and the
        // isButtonClick guard that re-enables the tab buttons.
        iv_red.setVisibility(SPUtils.getInstance().getString("PrivacyPolicy", "").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "")) ? View.INVISIBLE : View.VISIBLE);
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        // Posting the current visibility on each resume lets subscribers to "isWeb" match
        // whichever screen is shown after returning from another activity.
        if (cl_fragment.getVisibility() == View.VISIBLE) {
            EventBus.getDefault().post(false, "isWeb");
        } else {
            EventBus.getDefault().post(true, "isWeb");
        }

        if (CommonUtil.isIncognitoMode()){
            iv_encypt_open.setVisibility(View.GONE);
            iv_encypt_open_review.setVisibility(View.GONE);
            tv_seamless.setText("无痕浏览：开");
            tv_seamless_review.setText("无痕浏览：开");
            sb_shock.setChecked(true,false,true);
            sb_shock_review.setChecked(true,false,true);
        }else{
            tv_seamless.setText("无痕浏览：关");
            tv_seamless_review.setText("无痕浏览：关");
            sb_shock.setChecked(false,false,true);
            sb_shock_review.setChecked(false,false,true);
        }
        isButtonClick = false;
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mAgentWeb != null) {
            // Pauses the web view only while one exists; the home screen has none.
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    /**
     * Clears the title and the page address, then waits 600 ms before snapshotting the home
     * page. This gives rl_main_fragment time to be laid out after it has been made visible.
     */
    private void updateMemory() {
        tv_web_title.setText("");
        currentUrl = "";
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After the 600 ms wait the layout may no longer be bound, and the null check
                // skips the save. Without read access the rationale dialog asks first, and code
                // 1002 saves the home snapshot later; otherwise setDataBase("") saves it now with
                // an empty address.
                if (cl_fragment != null) {
                    if (ContextCompat.checkSelfPermission(requireActivity(), PERMISSIONS[0])
                            != PackageManager.PERMISSION_GRANTED) {
                        RectificationUtil.showPermission(requireContext(), 3, new RectificationUtil.DialogClickCallback() {
                            @Override
                            public void onSure() {
                                requestPermissions(PERMISSIONS, 1002);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    } else {
                        setDataBase("");
                    }

                }
            }
        }, 600);
    }

    /**
     * Saves a screenshot for the tab numbered AppConstant.currentFragmentCount. The parameter
     * hides the field of the same name, so the stored address is exactly what the caller passes,
     * which is "" for the home screen.
     */
    private void setDataBase(String currentUrl) {
        Bitmap bitmap = null;
        // With the home screen visible, the snapshot is taken of rl_main_fragment; otherwise it
        // comes from CommonUtil.getViewBitmapWithoutBottom on the web view, which needs mAgentWeb
        // to be non-null. A web view not yet measured, with width 0, returns before the database
        // is touched.
        if (cl_fragment.getVisibility() == View.VISIBLE) {
            bitmap = CommonUtil.compressImage(CommonUtil.viewConversionBitmap(rl_main_fragment));
        } else {
            if (mAgentWeb.getWebCreator().getWebView().getMeasuredWidth() > 0) {
                bitmap = CommonUtil.compressImage(CommonUtil.getViewBitmapWithoutBottom(mAgentWeb.getWebCreator().getWebView()));
            } else {
                return;
            }
        }
        try {
            List<TabInfo> tabInfoList = LitePal.where("count=?", AppConstant.currentFragmentCount + "").find(TabInfo.class);
            // An existing row keeps its first time and its count and gets the new address plus the
            // path of the compressed file. With no row, a new one is saved with the current time.
            // An IOException from saveFile is thrown before the write, so it is printed and the
            // row stays as it was.
            if (tabInfoList != null && tabInfoList.size() != 0) {
                TabInfo tabInfo = tabInfoList.get(0);
                TabInfo info = new TabInfo();
                info.setTime(tabInfo.getTime());
                info.setUrl(currentUrl);
                info.setCount(tabInfo.getCount());
                if (bitmap != null) {
                    info.setPath(CommonUtil.saveFile(requireActivity(), CommonUtil.compressQuality(bitmap)));
                }
                info.updateAll("count=?", tabInfo.getCount());

            } else {
                TabInfo info = new TabInfo();
                info.setTime(System.currentTimeMillis());
                info.setUrl(currentUrl);
                info.setCount(AppConstant.currentFragmentCount + "");
                if (bitmap != null) {
                    info.setPath(CommonUtil.saveFile(requireActivity(), CommonUtil.compressQuality(bitmap)));
                }
                info.save();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

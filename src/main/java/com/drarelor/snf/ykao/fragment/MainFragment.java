/*
 * Shows a web page inside this fragment and records what the user visits. finishCreateView builds
 * an AgentWeb inside ll_web and loads a start page. The two web callbacks keep currentUrl, name
 * and mIcon up to date and drive the progress bar and title. Those fields are then read by the
 * history row written when a page finishes, and by the dialog's refresh and bookmark actions. A
 * search result arrives in onActivityResult, goes through getUrl and is loaded. The tab button
 * saves a PNG screenshot per AppConstant.currentFragmentCount and posts "addTab" on the EventBus.
 */
package com.drarelor.snf.ykao.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebIconDatabase;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.activity.BookAndHistoryActivity;
import com.drarelor.snf.ykao.activity.SearchActivity;
import com.drarelor.snf.ykao.activity.SettingActivity;
import com.drarelor.snf.ykao.base.BaseFragment;
import com.drarelor.snf.ykao.bean.BookmarkInfo;
import com.drarelor.snf.ykao.bean.HistoryInfo;
import com.drarelor.snf.ykao.bean.TabInfo;
import com.drarelor.snf.ykao.listener.FragmentKeyDown;
import com.drarelor.snf.ykao.util.AppConstant;
import com.drarelor.snf.ykao.util.CommonUtil;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.simple.eventbus.EventBus;

public class MainFragment extends BaseFragment implements FragmentKeyDown {

    @BindView(R.id.ll_web)
    LinearLayout ll_web;//存放web的布局
    @BindView(R.id.rl_main_fragment)
    RelativeLayout rl_main_fragment;//主fragment的效果图
    @BindView(R.id.cl_fragment)
    CoordinatorLayout cl_fragment;
    @BindView(R.id.rl_search_fragment)
    RelativeLayout rl_search_fragment;
    @BindView(R.id.tv_main_tabs)
    TextView tv_main_tabs;
    @BindView(R.id.tv_web_title)
    TextView tv_web_title;
    @BindView(R.id.pb_web_base)
    ProgressBar pbWebBase;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.iv_web_more)
    ImageView iv_web_more;

    /**
     * Raw text returned by the search screen; getUrl rewrites it in place when it starts with
     * "www".
     */
    private String mUrl = "";
    /**
     * Title of the current page, as last reported by onReceivedTitle; it goes into history and
     * bookmark rows.
     */
    private String name = "";
    /**
     * Favicon last delivered by onReceivedIcon; it stays null until the first icon arrives.
     */
    private Bitmap mIcon = null;
    /**
     * Set in onPageStarted, so refresh and bookmark use the page currently loading, even before it
     * finishes.
     */
    private String currentUrl = "";//当前网页的url地址
    private List<Bitmap> bitmaps = new ArrayList<>();//存放界面截屏图
    /**
     * Assigned only in finishCreateView, so the lifecycle, back, refresh and key handlers all
     * depend on that method having run first.
     */
    protected AgentWeb mAgentWeb;//你的Web容器控件

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The tab counter starts at one, for the page this fragment shows.
        tv_main_tabs.setText("1");
        // Opens the platform icon store in the app-private "icons" directory, so the WebView can
        // keep favicons for pages it loads.
        WebIconDatabase.getInstance().open(getActivity().getDir("icons", Context.MODE_PRIVATE).getPath());

        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment 
                .setAgentWebParent(ll_web, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件 
                .closeIndicator()//指示器不显示
                .setWebChromeClient(mWebChromeClient)//WebChromeClient 
                .setWebViewClient(mWebViewClient)//WebViewClient 
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)//参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)//严格模式
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他页面时，弹窗质询用户前往其他应用
                .interceptUnkownUrl()//拦截找不到相关页面的Url
                .createAgentWeb()//创建AgentWeb 
                .ready()//设置 WebSettings 。
                .go("https://www.baidu.com/");//WebView载入该url地址的页面并显示。
        AgentWebConfig.debug();

        // Turns off the edge glow drawn when the page is scrolled past its ends.
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);//去除水波纹效果
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each navigation updates currentUrl before the page has loaded, so a failed load
            // still leaves its URL there.
            Log.e("Info", "url: " + url);
            currentUrl = url;
            // Web callbacks can arrive after the view bindings have been cleared, so each view is
            // checked for null before it is touched.
            if (pbWebBase != null)
                pbWebBase.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("Info", "onPageFinishedurl: " + url);
            if (pbWebBase != null)
                pbWebBase.setVisibility(View.GONE);

            // One history row is saved per finished page load, so a page that reloads adds one row
            // each time. The name and icon are whatever the title and icon callbacks had delivered
            // by this point, so they can lag behind this URL.
            HistoryInfo historyInfo = new HistoryInfo();
            historyInfo.setTime(System.currentTimeMillis());
            historyInfo.setUrl(url);
            historyInfo.setName(name);
            historyInfo.setIcon(mIcon);
            historyInfo.save();
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (pbWebBase != null)
                pbWebBase.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (tv_web_title != null)
                tv_web_title.setText(title);
            // Kept even when tv_web_title is already unbound, so history and bookmarks still get
            // the title.
            name = title;
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
            // Only stored here; it reaches the database through the next HistoryInfo saved in
            // onPageFinished.
            mIcon = icon;
            Log.e("1905", "onReceivedIcon");
        }
    };

    //生成要加载的url：网址直接加载，其他内容交给百度搜索
    public String getUrl() {
        if (mUrl.startsWith("www") || mUrl.matches("https?://.*")) {
            if (mUrl.startsWith("www")) {
                mUrl = "https://" + mUrl;
                return mUrl;
            }
            return mUrl;
        }

        // The query is URI-encoded, so spaces and symbols in the text cannot break the fixed
        // search URL.
        return "https://www.baidu.com/from=844b/s?word=" + Uri.encode(mUrl) + "&ts=9511177&t_kt=0&ie=utf-8&fm_kl=021394be2f&rsv_iqid=0695749030&rsv_t=b5cfhEXFxmkcHytZHVXr6mvfY%252FrNh58iYDS5UYaWwHzXbY5dQgzhq45Ahg&sa=ib&ms=1&rsv_pq=0695749030&rsv_sug4=9558&ss=100000000001&inputT=1898&tj=1";
    }

    @OnClick({R.id.rl_home_tab, R.id.rl_home_more, R.id.iv_web_close, R.id.iv_web_back, R.id.iv_web_more, R.id.tv_home_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_home_search:
                // Opened for a result; onActivityResult receives what the user chose.
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.rl_home_tab:
                //生成绘图缓存
                Bitmap bitmap = CommonUtil.viewConversionBitmap(rl_main_fragment);
                //将bitmap-->byte
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument of 20 does not shrink the image.
                bitmap.compress(Bitmap.CompressFormat.PNG, 20, stream);
                byte[] screenShot = stream.toByteArray();

                // Each tab's screenshot is keyed by the current fragment count stored as a string.
                // With currentFragmentCount = 2, the query looks for count "2", saves a new row if
                // none exists, and otherwise overwrites the screenshot of every row with that
                // count.
                List<TabInfo> tabInfos = DataSupport.where("count=?", "" + AppConstant.currentFragmentCount).find(TabInfo.class);
                if (tabInfos == null || tabInfos.size() == 0) {//如果没有这一页面，则新建数据库保存截屏
                    TabInfo tabInfo = new TabInfo();
                    tabInfo.setCount("" + AppConstant.currentFragmentCount);
                    tabInfo.setScreenShot(screenShot);
                    tabInfo.save();
                } else {
                    //如果有，则更新数据库
                    TabInfo info = tabInfos.get(0);
                    TabInfo updateInfo = new TabInfo();
                    updateInfo.setCount(info.getCount());
                    updateInfo.setScreenShot(screenShot);
                    updateInfo.updateAll("count=?", info.getCount());
                }
                // Listeners for "addTab" run after the screenshot has been written, so they can
                // read it from the database.
                EventBus.getDefault().post("addTab");
                break;
            case R.id.rl_home_more:
                break;
            case R.id.iv_web_close:
                break;
            case R.id.iv_web_back:
                // Hands the back action to AgentWeb, which moves back in the page history.
                mAgentWeb.back();
                break;
            case R.id.iv_web_more:
                //点击其他出现的对话框
                showBottomDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // The web view is resumed before the fragment, paused before it and destroyed before its
        // view is torn down, which keeps page timers and media in step with the fragment.
        mAgentWeb.getWebLifeCycle().onResume();//恢复
        super.onResume();

    }

    @Override
    public void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();//暂停
        super.onPause();

    }

    @Override
    public void onDestroyView() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
    }

    private void showBottomDialog() {
        // 在这里创建弹窗，设置content，并返回一个view
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        View view = View.inflate(getActivity(), R.layout.layout_popwindow, null);
        TextView tv_dialog_bookmark = view.findViewById(R.id.tv_dialog_bookmark);
        TextView tv_dialog_setting = view.findViewById(R.id.tv_dialog_setting);
        LinearLayout ll_dialog_collective = view.findViewById(R.id.ll_dialog_collective);
        TextView tv_dialog_refresh = view.findViewById(R.id.tv_dialog_refresh);
        tv_dialog_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Before any page has started loading, currentUrl still holds its initial value
                // and refresh does nothing.
                if (!"".equals(currentUrl)) {
                    mAgentWeb.getUrlLoader().loadUrl(currentUrl);
                }
            }
        });
        ll_dialog_collective.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Saves a new bookmark on every tap, so repeated taps store duplicates of the same
                // URL.
                BookmarkInfo bookmarkInfo = new BookmarkInfo();
                bookmarkInfo.setTime(System.currentTimeMillis());
                bookmarkInfo.setName(name);
                bookmarkInfo.setUrl(currentUrl);
                bookmarkInfo.save();
                Toast.makeText(getActivity(), "Success", Toast.LENGTH_SHORT).show();
            }
        });
        tv_dialog_bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BookAndHistoryActivity.class);
                startActivity(intent);
            }
        });
        tv_dialog_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });
        dialog.setContentView(view);
        // 获取弹窗布局参数
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // 设置弹窗的宽度为屏幕的宽度
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 4;
        view.setLayoutParams(layoutParams);
        // 获取Window对象
        Window window = dialog.getWindow();
        //将dialog的位置设置在底部
        window.setGravity(Gravity.BOTTOM);
        // 设置出入动画
        window.setWindowAnimations(R.style.popwin_anim_style);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, as when the search screen is closed without choosing, leaves the page
        // unchanged.
        if (data == null) {
            return;
        }
        mUrl = data.getStringExtra("url");
        // Only result code 101 swaps the home layout for the search layout and loads the URL. Any
        // other code with data still overwrites mUrl but loads nothing.
        if (resultCode == 101) {
            cl_fragment.setVisibility(View.GONE);
            rl_search_fragment.setVisibility(View.VISIBLE);
            mAgentWeb.getUrlLoader().loadUrl(getUrl());
        }
    }

    @Override
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        // Lets the host activity pass key presses to AgentWeb; the returned boolean tells the
        // caller whether the key was consumed.
        return mAgentWeb.handleKeyEvent(keyCode, event);
    }
}

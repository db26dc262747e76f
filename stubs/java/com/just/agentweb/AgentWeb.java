/*
 * Stand-in for the AgentWeb web-view library (real replacement, on android.webkit.WebView): the
 * builder the app chains, and the AgentWeb it returns with its view, URL loader, lifecycle, back
 * navigation, cache clearing and error layout.
 */
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/**
 * A WebView inside a FrameLayout that is added to the parent given to the builder. The WebView's
 * clients are chains: chrome middleware, then the app's WebChromeClient; WebViewClient
 * middleware, then DefaultWebClient, then the app's WebViewClient.
 */
public class AgentWeb {

    /** How strictly pages are checked. Kept by the builder; the app adds no JavaScript interfaces. */
    public enum SecurityType {
        STRICT_CHECK
    }

    private final Activity activity;
    private final FrameLayout container;
    private final WebView webView;
    private final Builder builder;
    private View errorView;

    /** Starts building an AgentWeb whose WebView lives in the fragment's activity. */
    public static Builder with(Fragment fragment) {
        return new Builder(fragment.requireActivity());
    }

    private AgentWeb(Builder builder) {
        this.builder = builder;
        activity = builder.activity;
        webView = new WebView(activity);
        container = new FrameLayout(activity);
        container.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        builder.parent.addView(container, builder.index, builder.layoutParams);

        DefaultWebClient defaultClient =
                new DefaultWebClient(this, activity, builder.openOtherPageWays, builder.interceptUnknownUrl);
        if (builder.webViewClient != null) {
            defaultClient.setNext(builder.webViewClient);
        }
        if (builder.clientTail != null) {
            builder.clientTail.setNext(defaultClient);
            webView.setWebViewClient(builder.clientHead);
        } else {
            webView.setWebViewClient(defaultClient);
        }

        android.webkit.WebChromeClient chrome =
                builder.webChromeClient != null ? builder.webChromeClient : new WebChromeClient();
        if (builder.chromeTail != null) {
            builder.chromeTail.setNext(chrome);
            webView.setWebChromeClient(builder.chromeHead);
        } else {
            webView.setWebChromeClient(chrome);
        }
    }

    public WebCreator getWebCreator() {
        return new WebCreator();
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public PermissionInterceptor getPermissionInterceptor() {
        return builder.permissionInterceptor;
    }

    /** Goes back in the view's history; false when there is no page to go back to. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** The back key goes back in the history (see back()); other keys are not handled. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    /** Clears the view's cache, files on disk included. */
    public void clearWebCache() {
        webView.clearCache(true);
    }

    /**
     * Shows the error layout over the web view, inflating it the first time. A click on it (on
     * the click view, or anywhere when the id is -1) hides it and reloads the page.
     */
    void showErrorView() {
        if (builder.errorLayout == 0) {
            return;
        }
        if (errorView == null) {
            errorView = LayoutInflater.from(activity).inflate(builder.errorLayout, container, false);
            container.addView(errorView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            View clickView = builder.errorClickId == -1 ? errorView : errorView.findViewById(builder.errorClickId);
            clickView.setOnClickListener(v -> {
                hideErrorView();
                webView.reload();
            });
        }
        errorView.setVisibility(View.VISIBLE);
    }

    void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /** Gives the WebView. */
    public class WebCreator {
        public WebView getWebView() {
            return webView;
        }
    }

    /** Loads URLs in the WebView. */
    public class UrlLoader {
        public void loadUrl(String url) {
            webView.loadUrl(url);
        }
    }

    /** Passes the host's lifecycle on to the WebView. */
    public class WebLifeCycle {
        public void onResume() {
            webView.onResume();
        }

        public void onPause() {
            webView.onPause();
        }

        /** Takes the view out of its parent and destroys the WebView. */
        public void onDestroy() {
            ViewGroup parent = (ViewGroup) container.getParent();
            if (parent != null) {
                parent.removeView(container);
            }
            webView.destroy();
        }
    }

    /** Collects the options of the AgentWeb to create. */
    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private int index = -1;
        private ViewGroup.LayoutParams layoutParams;
        private IAgentWebSettings settings;
        private android.webkit.WebChromeClient webChromeClient;
        private android.webkit.WebViewClient webViewClient;
        private PermissionInterceptor permissionInterceptor;
        private SecurityType securityType;
        private int errorLayout;
        private int errorClickId = -1;
        private MiddlewareWebChromeBase chromeHead;
        private MiddlewareWebChromeBase chromeTail;
        private MiddlewareWebClientBase clientHead;
        private MiddlewareWebClientBase clientTail;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        private boolean interceptUnknownUrl;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        /** The view goes into parent at index (-1: at the end) with these params. */
        public Builder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.index = index;
            this.layoutParams = layoutParams;
            return this;
        }

        /** The view goes at the end of parent with these params. */
        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return setAgentWebParent(parent, -1, layoutParams);
        }

        /** No progress indicator is shown (this AgentWeb never draws one). */
        public Builder closeIndicator() {
            return this;
        }

        /** Settings applied by ready(); without them, plain AbsAgentWebSettings. */
        public Builder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        /** The app's chrome client, last in the chrome chain. */
        public Builder setWebChromeClient(android.webkit.WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        /** The app's WebViewClient, last in the client chain. */
        public Builder setWebViewClient(android.webkit.WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        /** Kept and given back by AgentWeb.getPermissionInterceptor(). */
        public Builder setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
            this.permissionInterceptor = permissionInterceptor;
            return this;
        }

        public Builder setSecurityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        /** The layout shown on a main-frame error, and the id of the view whose click reloads (-1: the whole layout). */
        public Builder setMainFrameErrorView(int layoutRes, int clickViewId) {
            this.errorLayout = layoutRes;
            this.errorClickId = clickViewId;
            return this;
        }

        /** Adds a chrome middleware after those added before, in front of the app's chrome client. */
        public Builder useMiddlewareWebChrome(MiddlewareWebChromeBase middleware) {
            if (chromeTail == null) {
                chromeHead = middleware;
            } else {
                chromeTail.setNext(middleware);
            }
            chromeTail = middleware;
            return this;
        }

        /** Adds a client middleware after those added before, in front of the app's client. */
        public Builder useMiddlewareWebClient(MiddlewareWebClientBase middleware) {
            if (clientTail == null) {
                clientHead = middleware;
            } else {
                clientTail.setNext(middleware);
            }
            clientTail = middleware;
            return this;
        }

        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            this.openOtherPageWays = openOtherPageWays;
            return this;
        }

        /** Links of schemes that no web page and no allowed app handles are not loaded. */
        public Builder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        /** Creates the WebView, puts it into the parent and sets its client chains. */
        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    /** An AgentWeb whose settings are not applied yet. */
    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        private PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /**
         * Applies the settings to the WebView, hands the AgentWeb to them (bindAgentWebSupport),
         * then installs a DefaultDownloadImpl through their setDownloader.
         */
        public PreAgentWeb ready() {
            Builder builder = agentWeb.builder;
            IAgentWebSettings settings = builder.settings != null ? builder.settings : new AbsAgentWebSettings() {
                @Override
                protected void bindAgentWebSupport(AgentWeb agentWeb) {
                }
            };
            WebView webView = agentWeb.webView;
            settings.toSetting(webView);
            if (settings instanceof AbsAgentWebSettings) {
                ((AbsAgentWebSettings) settings).bindAgentWebSupport(agentWeb);
            }
            if (settings instanceof WebListenerManager) {
                ((WebListenerManager) settings).setDownloader(webView,
                        new DefaultDownloadImpl(agentWeb.activity, webView, builder.permissionInterceptor));
            }
            return this;
        }

        /** Loads the URL and gives the AgentWeb. */
        public AgentWeb go(String url) {
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}

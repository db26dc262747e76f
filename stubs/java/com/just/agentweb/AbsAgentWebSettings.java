/*
 * Stand-in for AgentWeb's AbsAgentWebSettings (real replacement): the base of the settings the
 * app passes to setAgentWebWebSettings; applies WebSettings and installs the downloader.
 */
package com.just.agentweb;

import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * On ready(), AgentWeb calls toSetting(view), then bindAgentWebSupport(agentWeb), then
 * setDownloader(view, a DefaultDownloadImpl).
 */
public abstract class AbsAgentWebSettings implements IAgentWebSettings, WebListenerManager {

    /** Hands the AgentWeb being built to the subclass, before setDownloader is called. */
    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);

    /** JavaScript and DOM storage on; pages laid out to the view's width as a phone browser does. */
    @Override
    public void toSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    /** Installs the listener as the view's download listener. */
    @Override
    public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
        webView.setDownloadListener(downloadListener);
        return this;
    }
}

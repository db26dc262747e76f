/*
 * Stand-in for AgentWeb's WebListenerManager (real replacement): installs listeners on the view.
 */
package com.just.agentweb;

import android.webkit.DownloadListener;
import android.webkit.WebView;

/** Installs a download listener on the WebView. */
public interface WebListenerManager {
    WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener);
}

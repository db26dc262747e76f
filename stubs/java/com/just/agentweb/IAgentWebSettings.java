/*
 * Stand-in for AgentWeb's IAgentWebSettings (real replacement): what AgentWeb applies to its
 * WebView when ready() is called.
 */
package com.just.agentweb;

import android.webkit.WebView;

/** Settings that AgentWeb applies to its WebView. */
public interface IAgentWebSettings {
    /** Applies these settings to the view. */
    void toSetting(WebView webView);
}

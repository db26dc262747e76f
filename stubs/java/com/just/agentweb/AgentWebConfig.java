/*
 * Stand-in for AgentWeb's AgentWebConfig (real replacement): global switches.
 */
package com.just.agentweb;

import android.webkit.WebView;

/** Global AgentWeb switches. */
public final class AgentWebConfig {

    private AgentWebConfig() {
    }

    /** Turns on debugging of the WebViews' contents (chrome://inspect). */
    public static void debug() {
        WebView.setWebContentsDebuggingEnabled(true);
    }
}

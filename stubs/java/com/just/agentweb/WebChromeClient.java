/*
 * Stand-in for AgentWeb's WebChromeClient (real replacement): android.webkit's WebChromeClient
 * under AgentWeb's name, so the app's clients can override its methods and call super.
 */
package com.just.agentweb;

/** A plain android.webkit.WebChromeClient; AgentWeb puts it at the end of the chrome chain. */
public class WebChromeClient extends android.webkit.WebChromeClient {
}

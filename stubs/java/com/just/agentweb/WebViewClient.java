/*
 * Stand-in for AgentWeb's WebViewClient (real replacement): android.webkit's WebViewClient
 * under AgentWeb's name, so the app's clients can override its methods and call super.
 */
package com.just.agentweb;

/** A plain android.webkit.WebViewClient; AgentWeb puts it at the end of the client chain. */
public class WebViewClient extends android.webkit.WebViewClient {
}

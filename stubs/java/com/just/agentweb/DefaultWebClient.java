/*
 * Stand-in for AgentWeb's DefaultWebClient (real replacement): AgentWeb's own link of the
 * WebViewClient chain, between the middleware and the client given with setWebViewClient. It
 * shows the error layout on a main-frame error and decides what to do with links to other apps.
 */
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.List;

/** AgentWeb's own client; every call also passes on to the app's client. */
public class DefaultWebClient extends MiddlewareWebClientBase {

    /** What to do with a link that another app handles. */
    public enum OpenOtherPageWays {
        /** Ask the user before opening the other app. */
        ASK,
        /** Never open other apps. */
        DISALLOW
    }

    /** Schemes the WebView loads itself. */
    private static final List<String> WEB_SCHEMES =
            Arrays.asList("http", "https", "file", "about", "data", "javascript", "blob");

    private final AgentWeb agentWeb;
    private final Activity activity;
    private final OpenOtherPageWays openOtherPageWays;
    private final boolean interceptUnknownUrl;

    DefaultWebClient(AgentWeb agentWeb, Activity activity, OpenOtherPageWays openOtherPageWays,
                     boolean interceptUnknownUrl) {
        this.agentWeb = agentWeb;
        this.activity = activity;
        this.openOtherPageWays = openOtherPageWays;
        this.interceptUnknownUrl = interceptUnknownUrl;
    }

    /**
     * The app's client decides first. A URL of a web scheme then loads in the view. Any other
     * URL: with ASK and an app that handles it, the user is asked whether to open that app and
     * the view loads nothing; otherwise it is kept from the view when interceptUnkownUrl() was
     * set, and left to the view when not.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (super.shouldOverrideUrlLoading(view, url)) {
            return true;
        }
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || WEB_SCHEMES.contains(scheme.toLowerCase())) {
            return false;
        }
        if (openOtherPageWays == OpenOtherPageWays.ASK) {
            Intent intent = otherAppIntent(url);
            if (intent != null) {
                new AlertDialog.Builder(activity)
                        .setMessage("是否打开其他应用？")
                        .setPositiveButton("打开", (dialog, which) -> activity.startActivity(intent))
                        .setNegativeButton("取消", null)
                        .show();
                return true;
            }
        }
        return interceptUnknownUrl;
    }

    /** The intent that opens the URL in another app, or null when no app handles it. */
    private Intent otherAppIntent(String url) {
        Intent intent;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            return null;
        }
        // A page may only reach activities that accept browsable links.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        return activity.getPackageManager().resolveActivity(intent, 0) != null ? intent : null;
    }

    /** A new page load hides the error layout. */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        agentWeb.hideErrorView();
        super.onPageStarted(view, url, favicon);
    }

    /** A main-frame error shows the error layout. */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            agentWeb.showErrorView();
        }
        super.onReceivedError(view, request, error);
    }

    /** This older form is only called for the main frame: it shows the error layout. */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        agentWeb.showErrorView();
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}

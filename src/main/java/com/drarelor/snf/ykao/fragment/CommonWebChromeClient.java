/*
 * Extends AgentWeb's WebChromeClient only to log each page-load progress update along with its
 * view.
 */
package com.drarelor.snf.ykao.fragment;

import android.util.Log;
import android.webkit.WebView;

import com.just.agentweb.WebChromeClient;

public class CommonWebChromeClient extends WebChromeClient {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Calls super first, so AgentWeb's own progress handling still runs before logging.
        super.onProgressChanged(view, newProgress);
        Log.i("CommonWebChromeClient","onProgressChanged:"+newProgress+"  view:"+view);
    }
}

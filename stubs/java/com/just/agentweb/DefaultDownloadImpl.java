/*
 * Stand-in for AgentWeb's DefaultDownloadImpl (real replacement): the WebView's download
 * listener, which hands each download to the downloader (com.download.library).
 */
package com.just.agentweb;

import android.app.Activity;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.ResourceRequest;

/**
 * Each download link the WebView reports becomes a request (createResourceRequest) that is then
 * enqueued (taskEnqueue); subclasses replace either step. The files go to the app's own storage,
 * which needs no permission, so the interceptor is never asked.
 */
public class DefaultDownloadImpl implements DownloadListener {

    private final Activity activity;

    public DefaultDownloadImpl(Activity activity, WebView webView, PermissionInterceptor permissionInterceptor) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        taskEnqueue(createResourceRequest(url));
    }

    /** A request for the URL. */
    protected ResourceRequest createResourceRequest(String url) {
        return DownloadImpl.with(activity.getApplicationContext()).url(url);
    }

    /** Starts the download, with a listener that adds nothing. */
    protected void taskEnqueue(ResourceRequest request) {
        request.enqueue(new DownloadListenerAdapter());
    }
}

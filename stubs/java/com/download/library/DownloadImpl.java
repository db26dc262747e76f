/*
 * Stand-in for the downloader of AgentWeb (com.download.library), real replacement: the entry
 * point that makes download requests.
 */
package com.download.library;

import android.content.Context;

/** Makes download requests; see ResourceRequest. */
public final class DownloadImpl {

    private static final DownloadImpl INSTANCE = new DownloadImpl();

    private DownloadImpl() {
    }

    /** The shared downloader; it needs no setup. */
    public static DownloadImpl getInstance(Context context) {
        return INSTANCE;
    }

    /** A new request whose file goes to the storage of the context's app. */
    public static ResourceRequest with(Context context) {
        return new ResourceRequest(context.getApplicationContext());
    }
}

/*
 * Stand-in for the downloader's ResourceRequest (real replacement): one download's settings,
 * chained, and enqueue() that starts it.
 */
package com.download.library;

import android.content.Context;
import android.text.TextUtils;

/** One download; the setters chain, enqueue starts it off the main thread. */
public class ResourceRequest extends Extra {

    private final Context context;

    ResourceRequest(Context context) {
        this.context = context;
    }

    public ResourceRequest url(String url) {
        this.url = url;
        return this;
    }

    /** Progress is reported every 100 ms instead of every second. */
    public ResourceRequest quickProgress() {
        this.quickProgress = true;
        return this;
    }

    /** A request header; one with a blank name is not sent. */
    public ResourceRequest addHeader(String name, String value) {
        if (!TextUtils.isEmpty(name)) {
            headers.put(name, value);
        }
        return this;
    }

    /** Shows the download's progress and end in a notification. */
    public ResourceRequest setEnableIndicator(boolean enableIndicator) {
        this.enableIndicator = enableIndicator;
        return this;
    }

    /** Opens the file once downloaded (no checksum is checked), unless onResult returned true. */
    public ResourceRequest autoOpenIgnoreMD5() {
        this.autoOpen = true;
        return this;
    }

    /** How many more times a failed download is tried. */
    public ResourceRequest setRetry(int retry) {
        this.retry = retry;
        return this;
    }

    /** The longest time in ms that connecting, or any one read, may wait. */
    public ResourceRequest setBlockMaxTime(long blockMaxTime) {
        this.blockMaxTime = blockMaxTime;
        return this;
    }

    /** Downloads on a new thread; the listener hears of it on the main thread. */
    public void enqueue(DownloadListenerAdapter listener) {
        new Thread(new DownloadTask(context, this, listener), "download").start();
    }
}

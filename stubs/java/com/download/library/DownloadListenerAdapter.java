/*
 * Stand-in for the downloader's DownloadListenerAdapter (real replacement): the listener that a
 * download reports to, with callbacks that do nothing by default.
 */
package com.download.library;

import android.net.Uri;

/** Callbacks of one download, all on the main thread; override those needed. */
public class DownloadListenerAdapter implements DownloadingListener {

    /** The server answered: the file's content disposition, media type and length (-1 unknown). */
    public void onStart(String url, String userAgent, String contentDisposition, String mimetype,
                        long contentLength, Extra extra) {
    }

    @Override
    public void onProgress(String url, long loaded, long length, long usedTime) {
    }

    /**
     * The download ended: throwable null and path the file's Uri on success, or the last error
     * and a null path. Return true when the result is handled here, so the file is not opened.
     */
    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
        return false;
    }
}

/*
 * Stand-in for the downloader's DownloadingListener (real replacement): the progress callback.
 */
package com.download.library;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Told how far a download has got. */
public interface DownloadingListener {

    /** Marks a callback that runs on the main thread (every callback of this downloader does). */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface MainThread {
    }

    /** loaded of length bytes (length -1 when unknown), usedTime ms after the download began. */
    void onProgress(String url, long loaded, long length, long usedTime);
}

/*
 * Stand-in for the downloader's Extra (real replacement): the settings of one download, handed
 * to the listener's onStart and onResult.
 */
package com.download.library;

import java.util.LinkedHashMap;
import java.util.Map;

/** The settings of one download; ResourceRequest sets them. */
public class Extra {
    String url;
    final Map<String, String> headers = new LinkedHashMap<>();
    boolean quickProgress;
    boolean enableIndicator;
    boolean autoOpen;
    int retry;
    long blockMaxTime;

    Extra() {
    }
}

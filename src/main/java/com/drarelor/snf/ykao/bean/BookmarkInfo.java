/*
 * A LitePal record, through DataSupport. BookAndHistoryActivity loads all of them, orders them by
 * time, newest first, and a tap on one returns its url.
 */
package com.drarelor.snf.ykao.bean;

import org.litepal.crud.DataSupport;

/**
 * A bookmark: when it was added, the page title and URL.
 */
public class BookmarkInfo extends DataSupport {
    private long time;
    private String name;
    private String url;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

package com.drarelor.snf.ykao.bean;

import android.graphics.Bitmap;

import org.litepal.crud.DataSupport;

/**
 * A visited page: visit time, URL, page title and its icon (the icon is not stored).
 */
public class HistoryInfo extends DataSupport {
    private long time;
    private String url;
    private String name;
    private Bitmap icon;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }
}

package com.drarelor.snf.ykao.bean;

import org.litepal.crud.DataSupport;

/**
 * A stored tab: its position (count, kept as text), creation time, page URL, the path of its
 * snapshot file, a Base64 snapshot (bm) and a PNG snapshot as bytes.
 */
public class TabInfo extends DataSupport {
    private String count;
    private long time;
    private String url;
    private String path;
    private String bm;
    private byte[] screenShot;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getBm() {
        return bm;
    }

    public void setBm(String bm) {
        this.bm = bm;
    }

    public byte[] getScreenShot() {
        return screenShot;
    }

    public void setScreenShot(byte[] screenShot) {
        this.screenShot = screenShot;
    }
}

package com.drarelor.snf.ykao.bean;

/**
 * A row of the history list: type 1 is a date header showing date; any other type is a visited
 * page with its name and URL.
 */
public class HistoryBean {
    private int type;
    private String date;
    private String name;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

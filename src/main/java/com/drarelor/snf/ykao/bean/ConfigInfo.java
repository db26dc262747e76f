/*
 * Holds three string settings, sort, feedback and show_more_app, through plain getters and setters
 * with no validation; any value never set stays null.
 */
package com.drarelor.snf.ykao.bean;

import java.io.Serializable;

/**
 * Implements Serializable, so all three String fields are written when an instance is serialized.
 */
public class ConfigInfo implements Serializable {
    private String sort;

    private String feedback;

    private String show_more_app;

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getShow_more_app() {
        return show_more_app;
    }

    public void setShow_more_app(String show_more_app) {
        this.show_more_app = show_more_app;
    }
}

/*
 * A LitePal record, through DataSupport, holding one earlier search word as plain text.
 */
package com.drarelor.snf.ykao.bean;

import org.litepal.crud.DataSupport;

/**
 * A word searched earlier.
 */
public class SearchHistory extends DataSupport {
    private String searchWord;

    public String getSearchWord() {
        return searchWord;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }
}

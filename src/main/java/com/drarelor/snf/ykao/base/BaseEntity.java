package com.drarelor.snf.ykao.base;

import com.drarelor.snf.ykao.bean.Keyword;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the servers' JSON answers: code, msg and data for the API server, AS for the
 * suggestion server.
 */
public class BaseEntity<T> {
    private int code;
    private String msg;
    private T data;
    @SerializedName("AS")
    private Keyword AS;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public Keyword getAS() {
        return AS;
    }
}

package com.drarelor.snf.ykao.bean;

/**
 * Answer of the API server's serviceDate call: code 0 means success, data is the server time in
 * milliseconds (null when the answer holds none).
 */
public class ResponseDate {
    private int code;
    private String msg;
    private Long data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Long getData() {
        return data;
    }

    public void setData(Long data) {
        this.data = data;
    }
}

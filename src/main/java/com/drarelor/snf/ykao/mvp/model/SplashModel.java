/*
 * Splash-side model that stores a unionid through its setter; both map accessors return null, so
 * callers must check the result before using it.
 */
package com.drarelor.snf.ykao.mvp.model;

import com.drarelor.snf.ykao.mvp.contract.SplashContract;

import java.util.Map;

public class SplashModel implements SplashContract.Model {

    private String unionid;


    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    @Override
    public Map<String, String> getLoginParams() {
        return null;
    }

    @Override
    public Map<String, String> getFirstAd() {
        return null;
    }
}

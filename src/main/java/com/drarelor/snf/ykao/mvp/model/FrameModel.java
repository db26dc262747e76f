package com.drarelor.snf.ykao.mvp.model;

import com.drarelor.snf.ykao.mvp.contract.FrameContract;

import java.util.Map;

public class FrameModel implements FrameContract.Model {

    /**
     * No test info is kept; returns null as SplashModel's getters do.
     */
    @Override
    public Map<String, String> getTestInfo() {
        return null;
    }
}

/*
 * Presenter for the frame contract; the constructor attaches the view through the base class
 * before creating the FrameModel, which getModel hands out to callers.
 */
package com.drarelor.snf.ykao.mvp.presenter;

import com.drarelor.snf.ykao.base.BasePresenter;
import com.drarelor.snf.ykao.mvp.contract.FrameContract;
import com.drarelor.snf.ykao.mvp.model.FrameModel;

public class FramePresenter extends BasePresenter<FrameContract.View> implements FrameContract.Presenter {

    private FrameModel model;

    public FramePresenter(FrameContract.View view) {
        attachView(view);
        model = new FrameModel();
    }

    public FrameModel getModel() {
        return model;
    }

    @Override
    public void getTestInfo() {
    }
}

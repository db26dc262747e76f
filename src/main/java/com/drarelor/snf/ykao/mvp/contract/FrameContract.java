/*
 * Groups one screen's Model, View and Presenter: the model supplies a string map, the view shows
 * or hides loading or a message dialog, and the presenter exposes one request method.
 */
package com.drarelor.snf.ykao.mvp.contract;

import java.util.Map;

public interface FrameContract {

    interface Model {
        Map<String, String> getTestInfo();
    }

    interface View {
        void showLoading();

        void hideLoading();

        void  showDialog(String message);
    }

    interface Presenter {
        void getTestInfo();
    }
}

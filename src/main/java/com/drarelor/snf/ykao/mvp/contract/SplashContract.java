/*
 * Ties the splash screen's parts together: the presenter offers auto login, new login and first-ad
 * calls, the view exposes three navigation targets (one taking a data string), and the model
 * supplies maps for login and the first ad.
 */
package com.drarelor.snf.ykao.mvp.contract;

import java.util.Map;

/**
 * desc:   契约类方便模块间通信
 */
public interface SplashContract {

    interface Model {

        Map<String, String> getLoginParams();

        Map<String, String> getFirstAd();
    }

    interface View {

        void startLoginActivity();

        void startMainActivity();

        void startMain(String data);

    }

    interface Presenter {

        void autoLogin(String timeStamp);

        void newLogin();

        void showFirstAd();
    }
}

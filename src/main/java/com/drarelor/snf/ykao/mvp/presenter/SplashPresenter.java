/*
 * Drives the splash screen's network start-up. autoLogin signs a timestamped request, fetches
 * configuration, stores the decoded sort list in a shared static and sends the view to the main
 * screen. newLogin fetches a server date and hands its data to the view. Either request failing
 * sends the view to login. Both report back only through the view attached in the constructor, and
 * showFirstAd does nothing.
 */
package com.drarelor.snf.ykao.mvp.presenter;

import android.util.Log;

import com.drarelor.snf.ykao.base.BaseEntity;
import com.drarelor.snf.ykao.base.BasePresenter;
import com.drarelor.snf.ykao.bean.ConfigInfo;
import com.drarelor.snf.ykao.bean.ResponseDate;
import com.drarelor.snf.ykao.bean.Sort;
import com.drarelor.snf.ykao.http.APIFunction;
import com.drarelor.snf.ykao.http.RxService;
import com.drarelor.snf.ykao.mvp.contract.SplashContract;
import com.drarelor.snf.ykao.mvp.model.SplashModel;
import com.drarelor.snf.ykao.util.AppConstant;
import com.drarelor.snf.ykao.util.CommonUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {

    private SplashModel model;

    public SplashPresenter(SplashContract.View view) {
        attachView(view);
        model = new SplashModel();
    }

    @Override
    public void showFirstAd() {
    }

    @Override
    public void autoLogin(String timeStamp) {
        // Builds the text to sign as appId, appSecret and timeStamp joined in query form, e.g.
        // timeStamp 1000 ends in &timeStamp=1000, and passes it to CommonUtil.md5; any change in
        // field order or spelling changes the sign.
        StringBuilder msign = new StringBuilder();
        String md5sign = CommonUtil.md5(msign.append("appId=")
                .append("YOUR_APP_ID")
                .append("&appSecret=")
                .append("YOUR_APP_SECRET")
                .append("&timeStamp=")
                .append(timeStamp)
                .toString());
        // LinkedHashMap keeps the iteration order sign, appId, timeStamp.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("sign", md5sign);
        params.put("appId", "YOUR_APP_ID");
        params.put("timeStamp", timeStamp);
        // The subscription starts on the io scheduler and no observeOn follows, so this chain does
        // not move onNext and onError to the main thread; the view is called on whichever thread
        // emits.
        RxService.createApi(APIFunction.class)
                .getConfig(params)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity<ConfigInfo>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseEntity<ConfigInfo> entity) {
                        // The sort field is itself a JSON string. Gson decodes it into a
                        // List<Sort> through a TypeToken, which is needed because generic types
                        // are erased. The result replaces the app-wide AppConstant.sortList before
                        // navigation.
                        AppConstant.sortList = new Gson().fromJson(entity.getData().getSort(), new TypeToken<List<Sort>>() {
                        }.getType());
                        getView().startMainActivity();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("1905", "onError");
                        // Any failure of the config request, whatever its type, routes to the
                        // login screen.
                        getView().startLoginActivity();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    @Override
    public void newLogin() {
        RxService.createApi(APIFunction.class)
                .getServiceDate()
                .compose(setThread())
                .subscribe(new Observer<ResponseDate>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ResponseDate date) {
                        Log.e("1903", "date: " + date.getMsg());
                        // Only code 0 navigates; any other code is logged and leaves the view
                        // where it is. Concatenating with an empty string turns the data into
                        // text, so null data arrives as the string null.
                        if (date.getCode() == 0) {
                            getView().startMain(date.getData() + "");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Navigation happens first for every error. The instanceof chain below
                        // only picks a log message, and other exception types are not logged.
                        getView().startLoginActivity();
                        //系统异常
                        if (e instanceof TimeoutException) {
                            Log.i("onError", "onError: 网络连接超时！TimeoutException");
                        } else if (e instanceof UnknownHostException) {
                            Log.i("onError", "onError: 连接错误！UnknownHostException");
                        } else if (e instanceof ConnectException) {
                            Log.i("onError", "onError: 连接错误！ConnectException");
                        } else if (e instanceof EOFException) {
                            Log.i("onError", "onError: 连接错误！EOFException");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

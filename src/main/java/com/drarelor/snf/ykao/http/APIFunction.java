package com.drarelor.snf.ykao.http;

import com.drarelor.snf.ykao.base.BaseEntity;
import com.drarelor.snf.ykao.bean.ConfigInfo;
import com.drarelor.snf.ykao.bean.Keyword;
import com.drarelor.snf.ykao.bean.ResponseDate;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The calls to the app's API server (serviceDate, config) and to the suggestion server
 * (keywords).
 */
public interface APIFunction {

    /** The server's time in ms. */
    @GET("serviceDate")
    Observable<ResponseDate> getServiceDate();

    /** The app's config; params: sign, appId, timeStamp. */
    @GET("config")
    Observable<BaseEntity<ConfigInfo>> getConfig(@QueryMap Map<String, String> params);

    /** Search suggestions; params: q. */
    @GET("keywords")
    Observable<BaseEntity<Keyword>> getKeyWords(@QueryMap Map<String, String> params);
}

package com.drarelor.snf.ykao.http;

import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.application.App;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes Retrofit services with Gson bodies and RxJava2 Observables. The base URLs are the string
 * resources api_base_url and suggest_base_url.
 */
public class RxService {

    /** A service on the app's API server. */
    public static <T> T createApi(Class<T> clazz) {
        return create(App.getInstance().getString(R.string.api_base_url), clazz);
    }

    /** A service on the suggestion server. */
    public static <T> T createNewApi(Class<T> clazz) {
        return create(App.getInstance().getString(R.string.suggest_base_url), clazz);
    }

    private static <T> T create(String baseUrl, Class<T> clazz) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(clazz);
    }
}

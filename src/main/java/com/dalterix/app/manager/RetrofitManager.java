/*
 * Builds the app's Retrofit on the first getInstance call and hands that same one to later
 * callers, as the two WeChat presenters do in their constructors.
 */
package com.dalterix.app.manager;

import com.dalterix.app.R;
import com.dalterix.app.base.MyApplication;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit of the app, with Gson replies and the server address from
 * R.string.server_base_url.
 */
public class RetrofitManager {

    private static RetrofitManager instance;
    private final Retrofit mRetrofit;

    public static RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    private RetrofitManager() {
        // MyApplication must already exist, since the base address comes from its string resource;
        // Retrofit rejects a base URL that does not end in "/".
        mRetrofit = new Retrofit.Builder()
                .baseUrl(MyApplication.getInstance().getString(R.string.server_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }
}

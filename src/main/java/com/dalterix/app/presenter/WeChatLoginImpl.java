/*
 * Runs one WeChat login request per weChatLogin call and passes each stage to the callbacks
 * registered when that stage runs. Callbacks first get onWeChatLoginLoading, then either
 * onWeChatLoginSuccess with the parsed body or onWeChatLoginError; a network failure, a non-200
 * status and a 200 reply with null data all end as errors. The instance and its callback list live
 * for the whole process, so screens must unregister to stop getting results.
 */
package com.dalterix.app.presenter;

import com.dalterix.app.bean.Api;
import com.dalterix.app.bean.WeChatLogin;
import com.dalterix.app.callback.IWeChatLoginCallback;
import com.dalterix.app.manager.RetrofitManager;
import com.dalterix.app.utils.LogUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Shared presenter that sends the WeChat sign-in result to the server and reports the user to
 * every registered callback.
 */
public class WeChatLoginImpl implements IWeChatLoginPresenter {

    private static WeChatLoginImpl instance;
    /**
     * Callbacks are told in the order they registered; registerCallback skips one already in the
     * list, so each is told once per stage.
     */
    private List<IWeChatLoginCallback> mCallbacks = new ArrayList<>();
    private Retrofit mRetrofit;

    public static WeChatLoginImpl getInstance() {
        if (instance == null) {
            instance = new WeChatLoginImpl();
        }
        return instance;
    }

    private WeChatLoginImpl() {
        mRetrofit = RetrofitManager.getInstance().getRetrofit();
    }

    @Override
    public void weChatLogin(String code) {
        for (IWeChatLoginCallback callback : mCallbacks) {
            callback.onWeChatLoginLoading();
        }

        // Each call builds a fresh Api proxy; enqueue runs the request off the calling thread, and
        // on Android, Retrofit delivers onResponse and onFailure on the main thread.
        mRetrofit.create(Api.class).weChatLogin(code).enqueue(new Callback<WeChatLogin>() {
            @Override
            public void onResponse(Call<WeChatLogin> call, Response<WeChatLogin> response) {
                // This is the HTTP status, not the code field the server puts in its JSON.
                int responseCode = response.code();
                LogUtils.d(WeChatLoginImpl.class, "code ---> " + responseCode);
                // A 200 reply without a user is a refused login, like a failed request.
                if (responseCode == HttpURLConnection.HTTP_OK && response.body().getData() != null) {
                    WeChatLogin body = response.body();
                    for (IWeChatLoginCallback callback : mCallbacks) {
                        callback.onWeChatLoginSuccess(body);
                    }
                } else {
                    for (IWeChatLoginCallback callback : mCallbacks) {
                        callback.onWeChatLoginError();
                    }
                }
            }

            @Override
            public void onFailure(Call<WeChatLogin> call, Throwable t) {
                for (IWeChatLoginCallback callback : mCallbacks) {
                    callback.onWeChatLoginError();
                }
            }
        });
    }

    @Override
    public void registerCallback(IWeChatLoginCallback callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    @Override
    public void unregisterCallback(IWeChatLoginCallback callback) {
        mCallbacks.remove(callback);
    }
}

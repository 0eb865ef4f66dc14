/*
 * Fetches the support WeChat number and reports it to the registered callbacks: first onLoading,
 * then onWeChatNumberLoaded or onError. Unlike the login presenter, it keeps the latest Call in
 * mTask so cancelTask can stop it, and a cancelled call reaches callbacks as onTaskCancel instead
 * of onError. The instance and its callback list live for the process, so screens must unregister
 * when they go away.
 */
package com.dalterix.app.presenter;

import com.dalterix.app.bean.Api;
import com.dalterix.app.bean.WeChatService;
import com.dalterix.app.callback.IWeChatServiceCallback;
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
 * Shared presenter that fetches the support WeChat number for every registered callback.
 */
public class WeChatServiceImpl implements IWeChatServicePresenter {

    private static WeChatServiceImpl instance;
    private List<IWeChatServiceCallback> mCallbacks = new ArrayList<>();
    private Retrofit mRetrofit;
    /**
     * Only the latest request is kept: calling getWeChatNumber again replaces it, so cancelTask
     * then cancels just the newer call.
     */
    private Call<WeChatService> mTask;

    public static WeChatServiceImpl getInstance() {
        if (instance == null) {
            instance = new WeChatServiceImpl();
        }
        return instance;
    }

    private WeChatServiceImpl() {
        mRetrofit = RetrofitManager.getInstance().getRetrofit();
    }

    @Override
    public void getWeChatNumber() {
        for (IWeChatServiceCallback callback : mCallbacks) {
            callback.onLoading();
        }

        // A Retrofit Call can be enqueued only once, so each fetch creates a new one.
        mTask = mRetrofit.create(Api.class).getWeChatNumber();
        mTask.enqueue(new Callback<WeChatService>() {
            @Override
            public void onResponse(Call<WeChatService> call, Response<WeChatService> response) {
                int code = response.code();
                LogUtils.d(WeChatServiceImpl.class, "code ---> " + code);
                // Only the HTTP status decides here; a 200 reply whose JSON data is null still
                // goes to onWeChatNumberLoaded as it is.
                if (code == HttpURLConnection.HTTP_OK) {
                    WeChatService body = response.body();
                    for (IWeChatServiceCallback callback : mCallbacks) {
                        callback.onWeChatNumberLoaded(body);
                    }
                } else {
                    for (IWeChatServiceCallback callback : mCallbacks) {
                        callback.onError();
                    }
                }
            }

            @Override
            public void onFailure(Call<WeChatService> call, Throwable t) {
                for (IWeChatServiceCallback callback : mCallbacks) {
                    // The failure of a cancelled call is reported as onTaskCancel.
                    if (call.isCanceled()) {
                        callback.onTaskCancel();
                    } else {
                        callback.onError();
                    }
                }
            }
        });
    }

    @Override
    public void registerCallback(IWeChatServiceCallback callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    @Override
    public void unregisterCallback(IWeChatServiceCallback callback) {
        mCallbacks.remove(callback);
    }

    @Override
    public void cancelTask() {
        // mTask is null before the first fetch; cancelling a call that has already finished does
        // not reach the callbacks again.
        if (mTask != null) {
            mTask.cancel();
        }
    }
}

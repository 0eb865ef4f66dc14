/*
 * Loads the life image categories and reports progress to every registered
 * ILifeImgCategoryCallback. getLifeImgCategory sends onLoading, posts a form part with no content,
 * and stores the Call in mTask so cancelTask can stop it. A 200 response with a non-empty data
 * list delivers the body, and one with null or empty data gives onEmpty. Other status codes give
 * onError, and failures give onTaskCancel when cancelled or onError otherwise.
 */
package com.dalterix.app.presenter;

import com.dalterix.app.bean.Api;
import com.dalterix.app.bean.LifeImgCategory;
import com.dalterix.app.callback.ILifeImgCategoryCallback;
import com.dalterix.app.manager.RetrofitManager;
import com.dalterix.app.utils.LogUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LifeImgCategoryImpl implements ILifeImgCategoryPresenter {
    private static LifeImgCategoryImpl instance;
    /**
     * Only the Retrofit instance is kept; an Api proxy is created from it on each request.
     */
    private Retrofit mRetrofit;
    private List<ILifeImgCategoryCallback> mCallbacks = new ArrayList<>();
    /**
     * Holds the latest request only, so starting a new one replaces what cancelTask will cancel.
     */
    private Call<LifeImgCategory> mTask;

    public static LifeImgCategoryImpl getInstance() {
        if (instance == null) {
            instance = new LifeImgCategoryImpl();
        }

        return instance;
    }

    private LifeImgCategoryImpl() {
        mRetrofit = RetrofitManager.getInstance().getRetrofit();

    }

    @Override
    public void getLifeImgCategory() {
        // Listeners registered after this loop miss the loading notice for this request.
        for (ILifeImgCategoryCallback callback : mCallbacks) {
            callback.onLoading();
        }

        // The endpoint is called with a form body, and this one carries no content.
        RequestBody lifeImgCategoryBody = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        mTask = mRetrofit.create(Api.class).getLifeImgCategory(lifeImgCategoryBody);

        mTask.enqueue(new Callback<LifeImgCategory>() {
            @Override
            public void onResponse(Call<LifeImgCategory> call, Response<LifeImgCategory> response) {
                final int code = response.code();

                LogUtils.d(LifeImgCategoryImpl.class, "code ---->" + code);
                // Only status 200 is treated as success; every other code is reported as onError
                // to each listener.
                if (code == HttpURLConnection.HTTP_OK) {
                    final LifeImgCategory body = response.body();
                    // This check only logs the first category name and does not affect delivery.
                    if (body.getData() != null && !body.getData().isEmpty()) {
                        String name = body.getData().get(0).getName();
                        LogUtils.d(LifeImgCategoryImpl.class, "body ---->" + name);
                    }

                    // Null and empty data are both reported as onEmpty; any non-empty list
                    // delivers the whole body.
                    for (ILifeImgCategoryCallback callback : mCallbacks) {
                        if (body.getData() == null || body.getData().isEmpty()) {
                            callback.onEmpty();
                        } else {
                            callback.onLifeImgCategoryLoaded(body);
                        }
                    }

                } else {
                    for (ILifeImgCategoryCallback callback : mCallbacks) {
                        callback.onError();
                    }
                }
            }

            @Override
            public void onFailure(Call<LifeImgCategory> call, Throwable t) {
                for (ILifeImgCategoryCallback callback : mCallbacks) {
                    // A call stopped by cancelTask is reported as onTaskCancel; other failures
                    // become onError.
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
    public void registerCallback(ILifeImgCategoryCallback callback) {
        // Duplicates are skipped, so one callback is notified once per event.
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }

    }

    @Override
    public void unregisterCallback(ILifeImgCategoryCallback callback) {
        mCallbacks.remove(callback);

    }

    @Override
    public void cancelTask() {
        // mTask is null until the first request, so cancelTask before then does nothing.
        if (null != mTask) {
            mTask.cancel();
        }
    }
}

/*
 * Singleton presenter that loads tech categories under a parent id and reports loading, loaded,
 * empty, error or cancel to every registered ITechCategoryCallback. getTechCategory reports
 * loading, sends the parent id as a form part, keeps the call in mTask and enqueues it. cancelTask
 * cancels that stored call, and its failure is then reported as a cancel.
 */
package com.dalterix.app.presenter;

import com.dalterix.app.bean.Api;
import com.dalterix.app.bean.TechCategory;
import com.dalterix.app.callback.ITechCategoryCallback;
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

public class TechCategoryImpl implements ITechCategoryPresenter {

    private static TechCategoryImpl instance = null;

    /**
     * Creates the instance on the first call and returns the same one afterwards, so the callback
     * list and mTask are shared by every caller.
     */
    public static TechCategoryImpl getInstance() {

        if (instance == null) {
            instance = new TechCategoryImpl();
        }

        return instance;
    }

    private final Retrofit mRetrofit;
    private List<ITechCategoryCallback> callbacks;
    /**
     * Only the most recent call is held: a second getTechCategory replaces it, and cancelTask then
     * reaches only that second call.
     */
    private Call<TechCategory> mTask;

    private TechCategoryImpl() {
        // The list starts empty; while nothing is registered, every report is dropped.
        callbacks = new ArrayList<>();
        mRetrofit = RetrofitManager.getInstance().getRetrofit();
    }

    @Override
    public void getTechCategory(String parentId) {
        for (ITechCategoryCallback callback : callbacks) {
            callback.onLoading();
        }

        // The parent id is sent as a single multipart/form-data part.
        RequestBody parentIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), parentId);
        mTask = mRetrofit.create(Api.class).getTechCategory(parentIdBody);
        mTask.enqueue(new Callback<TechCategory>() {
            @Override
            public void onResponse(Call<TechCategory> call, Response<TechCategory> response) {
                int code = response.code();
                LogUtils.d(TechCategoryImpl.class, "code ----> " + code);
                // Only status 200 reaches the data check; for example, a 404 or 500 becomes
                // onError for every callback.
                if (code == HttpURLConnection.HTTP_OK) {
                    TechCategory body = response.body();
                    LogUtils.d(TechCategoryImpl.class, "body ----> " + body.toString());
                    // The empty check runs inside the loop, once per callback, but each pass reads
                    // the same body, so every callback gets the same choice between onEmpty and
                    // onTechCategoryLoaded.
                    for (ITechCategoryCallback callback : callbacks) {
                        List<TechCategory.DataBean> categories = body.getData();
                        if (categories == null || categories.isEmpty()) {
                            callback.onEmpty();
                        } else {
                            callback.onTechCategoryLoaded(body);
                        }
                    }
                } else {
                    for (ITechCategoryCallback callback : callbacks) {
                        callback.onError();
                    }
                }
            }

            @Override
            public void onFailure(Call<TechCategory> call, Throwable t) {
                for (ITechCategoryCallback callback : callbacks) {
                    // A failure of a cancelled call is reported as onTaskCancel. Any other
                    // failure becomes onError.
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
    public void registerCallback(ITechCategoryCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public void unregisterCallback(ITechCategoryCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void cancelTask() {
        // Before the first getTechCategory there is no call, so this does nothing.
        if (mTask != null) {
            mTask.cancel();
        }
    }
}

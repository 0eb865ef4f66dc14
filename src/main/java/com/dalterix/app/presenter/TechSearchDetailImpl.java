/*
 * Reports loading to the registered ITechSearchDetailCallback list, wraps the keyword and both
 * category ids as form parts and enqueues the search. The reply then becomes loaded, empty or
 * error, and a failed call becomes cancel or error. One instance, made lazily by getInstance,
 * holds the callback list for every caller. The list is read when each event fires, so callbacks
 * registered mid-request still get the outcome.
 */
package com.dalterix.app.presenter;

import com.dalterix.app.bean.Api;
import com.dalterix.app.bean.TechSearchDetail;
import com.dalterix.app.callback.ITechSearchDetailCallback;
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

/**
 * Presenter that fetches tech search details for a keyword and two category ids. The outcome
 * goes to every registered callback.
 */
public class TechSearchDetailImpl implements ITechSearchDetailPresenter {

    private static TechSearchDetailImpl instance = null;

    /**
     * Returns the same instance on every call after creating it on the first.
     */
    public static TechSearchDetailImpl getInstance() {

        if (instance == null) {
            instance = new TechSearchDetailImpl();
        }

        return instance;
    }

    /**
     * Starts empty in the constructor; registerCallback keeps each callback at most once.
     */
    private List<ITechSearchDetailCallback> mCallback;
    private final Retrofit mRetrofit;

    private TechSearchDetailImpl() {
        mCallback = new ArrayList<>();
        mRetrofit = RetrofitManager.getInstance().getRetrofit();
    }

    @Override
    public void getTechSearchDetail(String keyword, String cid1, String cid2) {
        for (ITechSearchDetailCallback callback : mCallback) {
            callback.onLoading();
        }

        // Each value becomes its own multipart/form-data part, passed to the Api in the order
        // keyword, cid1, cid2.
        RequestBody keywordBody = RequestBody.create(MediaType.parse("multipart/form-data"), keyword);
        RequestBody cid1Body = RequestBody.create(MediaType.parse("multipart/form-data"), cid1);
        RequestBody cid2Body = RequestBody.create(MediaType.parse("multipart/form-data"), cid2);

        // An Api proxy is created from the shared Retrofit on each search, and the call is not
        // kept in a field.
        mRetrofit.create(Api.class).getTechSearchDetail(keywordBody, cid1Body, cid2Body).enqueue(new Callback<TechSearchDetail>() {
            @Override
            public void onResponse(Call<TechSearchDetail> call, Response<TechSearchDetail> response) {
                int code = response.code();
                LogUtils.d(TechSearchDetailImpl.class, "code ----> "+code);
                // Only status 200 goes on to the data check; any other status, for instance 503,
                // becomes onError for every callback.
                if (code == HttpURLConnection.HTTP_OK) {
                    TechSearchDetail body = response.body();
                    LogUtils.d(TechSearchDetailImpl.class, "body ----> "+body.toString());
                    // Missing data or a null or empty list is reported as empty, so
                    // onTechSearchDetailLoaded always receives at least one item.
                    if (body.getData() == null
                            || body.getData().getList() == null || body.getData().getList().isEmpty()) {
                        for (ITechSearchDetailCallback callback : mCallback) {
                            callback.onEmpty();
                        }
                    } else {
                        for (ITechSearchDetailCallback callback : mCallback) {
                            callback.onTechSearchDetailLoaded(body);
                        }
                    }
                } else  {
                    for (ITechSearchDetailCallback callback : mCallback) {
                        callback.onError();
                    }
                }
            }

            @Override
            public void onFailure(Call<TechSearchDetail> call, Throwable t) {
                for (ITechSearchDetailCallback callback : mCallback) {
                    // A failure of a cancelled call counts as a cancel. Every other failure is
                    // an error.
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
    public void registerCallback(ITechSearchDetailCallback callback) {
        // contains uses equals, so registering an equal callback again has no effect.
        if (!mCallback.contains(callback)) {
            mCallback.add(callback);
        }
    }

    @Override
    public void unregisterCallback(ITechSearchDetailCallback callback) {
        // Removing a callback that is not registered leaves the list unchanged.
        mCallback.remove(callback);
    }

    @Override
    public void cancelTask() {
        for (ITechSearchDetailCallback callback : mCallback) {
            callback.onTaskCancel();
        }
    }
}

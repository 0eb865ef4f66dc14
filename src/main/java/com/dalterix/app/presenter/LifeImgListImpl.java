/*
 * Loads a list of life images for a pair of category ids and reports the outcome to every
 * registered ILifeImgListCallback. getLifeImgList sends onLoading, sends cid1, cid2 and a fixed
 * page size as form parts, and keeps the Call in mTask so cancelTask can stop it. On status 200
 * the body is delivered unless the list inside data is absent or empty, in which case onEmpty is
 * sent. Other status codes and failures give onError, or onTaskCancel for a cancelled call.
 */
package com.dalterix.app.presenter;

import com.dalterix.app.bean.Api;
import com.dalterix.app.bean.LifeImgList;
import com.dalterix.app.callback.ILifeImgListCallback;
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

public class LifeImgListImpl implements ILifeImgListPresenter {
    private static LifeImgListImpl instance;
    /**
     * Shared by all requests of this singleton, and kept free of duplicates by registerCallback.
     */
    private List<ILifeImgListCallback> mCallbacks = new ArrayList<>();
    private Retrofit mRetrofit;
    /**
     * The latest request only; a second getLifeImgList call replaces it before the first finishes.
     */
    private Call<LifeImgList> mTask;

    public static LifeImgListImpl getInstance() {
        if (instance == null) {
            instance = new LifeImgListImpl();
        }
        return instance;
    }

    private LifeImgListImpl() {
        mRetrofit = RetrofitManager.getInstance().getRetrofit();
    }


    @Override
    public void getLifeImgList(String cid1, String cid2) {
        // Listeners are told of loading before the request is built.
        for (ILifeImgListCallback callback : mCallbacks) {
            callback.onLoading();
        }

        // Both category ids are sent unchanged as form parts, in the order cid1 then cid2.
        RequestBody cid1Body = RequestBody.create(MediaType.parse("multipart/form-data"), cid1);
        RequestBody cid2Body = RequestBody.create(MediaType.parse("multipart/form-data"), cid2);
        // Every request asks for a page size of 100, and no page index is sent, so the same cid1
        // and cid2 always give the same request.
        RequestBody pageSizeBody = RequestBody.create(MediaType.parse("multipart/form-data"), "100");

        // A new Api proxy is created from the stored Retrofit on each call.
        mTask = mRetrofit.create(Api.class).getLifeImgList(cid1Body, cid2Body, pageSizeBody);
        mTask.enqueue(new Callback<LifeImgList>() {
            @Override
            public void onResponse(Call<LifeImgList> call, Response<LifeImgList> response) {
                final int code = response.code();
                LogUtils.d(LifeImgListImpl.class, "code ---->" + code);

                // Only status 200 is success; a 404, for example, is sent to each listener as
                // onError.
                if (code == HttpURLConnection.HTTP_OK) {
                    final LifeImgList body = response.body();
                    for (ILifeImgListCallback callback : mCallbacks) {
                        // Emptiness is judged on the list inside data: a missing body, data or list,
                        // or an empty list, gives onEmpty, otherwise the whole body is delivered.
                        if (body == null || body.getData() == null
                                || body.getData().getList() == null || body.getData().getList().isEmpty()) {
                            callback.onEmpty();
                        } else {
                            callback.onLifeImgListLoaded(body);
                        }
                    }

                } else {
                    // Non-200 responses are not inspected further; the body is ignored.
                    for (ILifeImgListCallback callback : mCallbacks) {
                        callback.onError();
                    }
                }
            }

            @Override
            public void onFailure(Call<LifeImgList> call, Throwable t) {
                for (ILifeImgListCallback callback : mCallbacks) {
                    // The failure of a cancelled call becomes onTaskCancel.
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
    public void registerCallback(ILifeImgListCallback callback) {
        // A callback that is already present is not added again.
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }

    }

    @Override
    public void unregisterCallback(ILifeImgListCallback callback) {
        // Removing an unknown callback changes nothing.
        mCallbacks.remove(callback);

    }

    @Override
    public void cancelTask() {
        // Skipped when no request has been made yet.
        if (null != mTask) {
            mTask.cancel();
        }
    }
}

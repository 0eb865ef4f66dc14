/*
 * Requests one batch of emotion images and sends the outcome to every registered callback. A
 * request sends onLoading first, then enqueues a multipart call. An HTTP 200 leads to
 * onEmotionImgList or onEmpty, and any other code leads to onError. A transport failure leads to
 * onTaskCancel or onError, depending on whether the call was cancelled. The last enqueued call is
 * kept so cancelTask can stop it, and a single shared instance carries both that call and the
 * callback list.
 */
package com.dalterix.app.presenter;

import com.dalterix.app.bean.Api;
import com.dalterix.app.bean.EmotionImgList;
import com.dalterix.app.callback.IEmotionImgListCallback;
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
 * Fetches the emotion images of a category pair. The caller supplies both category ids; the page
 * size is fixed.
 */
public class EmotionImgListImpl implements IEmotionImgListPresenter {

    private static EmotionImgListImpl instance;
    /**
     * Registered callbacks in registration order; registerCallback refuses duplicates by equals.
     */
    private List<IEmotionImgListCallback> mCallback = new ArrayList<>();
    private Retrofit mRetrofit;
    /**
     * Most recent call, overwritten by each request; cancelTask acts on this one only.
     */
    private Call<EmotionImgList> mTask;

    public static EmotionImgListImpl getInstance() {
        if (instance == null) {
            instance = new EmotionImgListImpl();
        }
        return instance;
    }

    /**
     * Only the Retrofit instance is kept; the Api proxy is created on each request.
     */
    private EmotionImgListImpl() {
        mRetrofit = RetrofitManager.getInstance().getRetrofit();
    }

    @Override
    public void getEmotionImgList(String cid1, String cid2) {
        for (IEmotionImgListCallback callback : mCallback) {
            callback.onLoading();
        }

        // cid1 and cid2 are sent unchanged as multipart text parts. The page size is
        // always "100".
        Api api = mRetrofit.create(Api.class);
        RequestBody cid1Body = RequestBody.create(MediaType.parse("multipart/form-data"), cid1);
        RequestBody cid2Body = RequestBody.create(MediaType.parse("multipart/form-data"), cid2);
        RequestBody pageSizeBody = RequestBody.create(MediaType.parse("multipart/form-data"), "100");
        mTask = api.getEmotionImgList(cid1Body, cid2Body, pageSizeBody);
        mTask.enqueue(new Callback<EmotionImgList>() {
            @Override
            public void onResponse(Call<EmotionImgList> call, Response<EmotionImgList> response) {
                int code = response.code();
                LogUtils.d(EmotionImgListImpl.class, "code ---->" + code);
                // Only exactly 200 counts as success; any other status, 2xx or not, goes to
                // onError.
                if (code == HttpURLConnection.HTTP_OK) {
                    EmotionImgList body = response.body();


                    // A missing body, data or list, or an empty list, goes to onEmpty rather than
                    // onError. Every callback gets the same outcome.
                    for (IEmotionImgListCallback callback : mCallback) {
                        if (body == null || body.getData() == null
                                || body.getData().getList() == null || body.getData().getList().isEmpty()) {
                            callback.onEmpty();
                        } else {
                            callback.onEmotionImgList(body);
                        }
                    }
                } else {
                    for (IEmotionImgListCallback callback : mCallback) {
                        callback.onError();
                    }
                }
            }

            @Override
            public void onFailure(Call<EmotionImgList> call, Throwable t) {
                for (IEmotionImgListCallback callback : mCallback) {
                    // A failure of a cancelled call is treated as cancellation, not as an
                    // error.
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
    public void registerCallback(IEmotionImgListCallback callback) {
        if (!mCallback.contains(callback)) {
            mCallback.add(callback);
        }
    }

    @Override
    public void unregisterCallback(IEmotionImgListCallback callback) {
        // Removes the first equal entry, and does nothing if the callback is absent.
        mCallback.remove(callback);
    }

    /**
     * Does nothing before the first request, while mTask is still null. After a cancel, onFailure
     * reports onTaskCancel to the callbacks.
     */
    @Override
    public void cancelTask() {
        if (mTask != null) {
            mTask.cancel();
        }
    }
}

/*
 * Fetches head-image and emotion category trees from the Api and reports each request's progress
 * to every registered IImgCategoryCallback. Both get methods first send onLoading, then send the
 * type string as a multipart form part and keep the returned Call in a field so cancelTask can
 * stop it. When the call completes, HTTP 200 with a non-empty data list delivers the whole body,
 * 200 with null or empty data gives onEmpty, any other status gives onError, and a transport
 * failure gives onTaskCancel or onError. Callbacks must be registered before a request starts to
 * receive its onLoading notice.
 */
package com.dalterix.app.presenter;

import com.dalterix.app.bean.Api;
import com.dalterix.app.bean.EmotionImgCategory;
import com.dalterix.app.bean.HeadImgCategory;
import com.dalterix.app.callback.IImgCategoryCallback;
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

public class ImgCategoryImpl implements IImgCategoryPresenter {

    /**
     * Created on the first getInstance call and returned by every later call, so both requests
     * share one callback list.
     */
    private static ImgCategoryImpl instance;
    /**
     * Listeners are notified in registration order, and registerCallback keeps the list free of
     * duplicates.
     */
    private List<IImgCategoryCallback> mCallback = new ArrayList<>();
    /**
     * The Api proxy is built once in the constructor and reused by both requests.
     */
    private final Api mApi;
    /**
     * Only the most recent call of each kind is kept, so a newer request replaces the reference
     * and cancelTask reaches only that latest call.
     */
    private Call<HeadImgCategory> mHeadImgCategoryTask;
    private Call<EmotionImgCategory> mEmotionImgCategoryTask;

    public static ImgCategoryImpl getInstance() {
        if (instance == null) {
            instance = new ImgCategoryImpl();
        }
        return instance;
    }

    private ImgCategoryImpl() {
        mApi = RetrofitManager.getInstance().getRetrofit().create(Api.class);
    }

    @Override
    public void getHeadImgCategory(String type) {

        // Loading is announced before the request is built, so listeners see onLoading even if the
        // call fails at once.
        requestOnLoading();

        // The type value travels as the single form part of the request.
        RequestBody pidBody = RequestBody.create(MediaType.parse("multipart/form-data"), type);
        mHeadImgCategoryTask = mApi.getHeadImgCategory(pidBody);

        mHeadImgCategoryTask.enqueue(new Callback<HeadImgCategory>() {
            @Override
            public void onResponse(Call<HeadImgCategory> call, Response<HeadImgCategory> response) {
                final int code = response.code();
                LogUtils.d(ImgCategoryImpl.class, "code ---->" + code);

                // Only status 200 counts as success; a 204 or a 500, for example, both go to
                // requestOnError.
                if (code == HttpURLConnection.HTTP_OK) {
                    final HeadImgCategory body = response.body();
                    // These nested checks only log the first category name and its first child's
                    // name and do not change what listeners receive.
                    if (body.getData() != null && !body.getData().isEmpty()) {
                        String name = body.getData().get(0).getName();
                        LogUtils.d(ImgCategoryImpl.class, "body ---->" + name);
                        if (body.getData().get(0).getChildren() != null && !body.getData().get(0).getChildren().isEmpty()) {
                            name = body.getData().get(0).getChildren().get(0).getName();
                            LogUtils.d(ImgCategoryImpl.class, "children ---->" + name);
                        }
                    }

                    // Emptiness is tested inside the loop for each callback; with no callbacks
                    // registered, nothing is reported.
                    for (IImgCategoryCallback callback : mCallback) {
                        if (body.getData() == null || body.getData().isEmpty()) {
                            callback.onEmpty();
                        } else {
                            callback.onHeadImgCategoryLoaded(body);
                        }
                    }

                } else {
                    requestOnError();
                }

            }

            @Override
            public void onFailure(Call<HeadImgCategory> call, Throwable t) {
                for (IImgCategoryCallback callback : mCallback) {
                    // A failure of a cancelled call is reported as onTaskCancel, not
                    // onError.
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
    public void getEmotionCategory(String type) {
        requestOnLoading();

        RequestBody pidBody = RequestBody.create(MediaType.parse("multipart/form-data"), type);
        mEmotionImgCategoryTask = mApi.getEmotionImgCategory(pidBody);

        mEmotionImgCategoryTask.enqueue(new Callback<EmotionImgCategory>() {
            @Override
            public void onResponse(Call<EmotionImgCategory> call, Response<EmotionImgCategory> response) {
                final int code = response.code();
                LogUtils.d(ImgCategoryImpl.class, "code ---->" + code);

                if (code == HttpURLConnection.HTTP_OK) {
                    final EmotionImgCategory body = response.body();
                    if (body.getData() != null && !body.getData().isEmpty()) {
                        String name = body.getData().get(0).getName();
                        LogUtils.d(ImgCategoryImpl.class, "body ---->" + name);
                        if (body.getData().get(0).getChildren() != null && !body.getData().get(0).getChildren().isEmpty()) {
                            name = body.getData().get(0).getChildren().get(0).getName();
                            LogUtils.d(ImgCategoryImpl.class, "children ---->" + name);
                        }
                    }

                    // Here emptiness is tested once before notifying, and the empty case goes
                    // through requestOnEmpty, which gives each listener the same onEmpty call as
                    // the head-image path does.
                    if (body.getData() == null || body.getData().isEmpty()) {
                        requestOnEmpty();
                    } else {
                        for (IImgCategoryCallback callback : mCallback) {
                            callback.onEmotionCategoryLoaded(body);
                        }
                    }
                } else {
                    requestOnError();
                }
            }

            @Override
            public void onFailure(Call<EmotionImgCategory> call, Throwable t) {
                // Covers network errors and calls stopped by cancelTask, which are told apart by
                // isCanceled.
                for (IImgCategoryCallback callback : mCallback) {
                    if (call.isCanceled()) {
                        callback.onTaskCancel();
                    } else {
                        callback.onError();
                    }
                }
            }
        });

    }

    /**
     * The size check makes these helpers do nothing when no listener is registered.
     */
    private void requestOnLoading() {
        if (mCallback != null && mCallback.size() > 0) {
            for (IImgCategoryCallback callback : mCallback) {
                callback.onLoading();
            }
        }

    }

    private void requestOnError() {
        if (mCallback != null && mCallback.size() > 0) {
            for (IImgCategoryCallback callback : mCallback) {
                callback.onError();
            }
        }

    }

    private void requestOnEmpty() {
        if (mCallback != null && mCallback.size() > 0) {
            for (IImgCategoryCallback callback : mCallback) {
                callback.onEmpty();
            }
        }
    }

    @Override
    public void registerCallback(IImgCategoryCallback callback) {
        // contains compares with equals, so registering the same callback twice leaves one entry
        // and it is notified once per event.
        if (!mCallback.contains(callback)) {
            mCallback.add(callback);
        }

    }

    @Override
    public void unregisterCallback(IImgCategoryCallback callback) {
        // Removing a callback that was never registered leaves the list unchanged.
        mCallback.remove(callback);

    }

    @Override
    public void cancelTask() {
        // Each field is null until its request has been started once, so a call to cancelTask
        // before then skips that kind.
        if (null != mHeadImgCategoryTask) {
            mHeadImgCategoryTask.cancel();
        }
        if (null != mEmotionImgCategoryTask) {
            mEmotionImgCategoryTask.cancel();
        }
    }
}

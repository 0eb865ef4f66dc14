/*
 * Singleton presenter that fetches a poem list and a poem's image list through the Retrofit Api,
 * then passes each outcome to every registered IPoemCallback. Each fetch first reports loading,
 * then enqueues an asynchronous call. The response is sorted into success, empty or error, and a
 * transport failure becomes a cancel or an error. The two fetches share one callback list but keep
 * separate call fields, so each can be cancelled on its own. Callbacks must be registered before a
 * fetch to see its loading report; the outcome goes to whoever is registered when the response
 * arrives.
 */
package com.dalterix.app.presenter;

import com.dalterix.app.bean.Api;
import com.dalterix.app.bean.PoemImgList;
import com.dalterix.app.bean.PoemList;
import com.dalterix.app.callback.IPoemCallback;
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

public class PoemImpl implements IPoemPresenter {

    /**
     * Api proxy built once in the constructor and reused by both fetches.
     */
    private final Api mApi;
    private static PoemImpl instance = null;
    /**
     * Shared by both fetches; it holds each callback at most once because registerCallback skips
     * duplicates.
     */
    private List<IPoemCallback> mCallbacks = new ArrayList<>();
    /**
     * Holds only the most recent poem list call: calling getPoemList twice overwrites the first
     * call, so cancelPoemList then stops only the second.
     */
    private Call<PoemList> mPoemListTask;
    private Call<PoemImgList> mPoemImgListTask;

    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * all users share one callback list and one pair of call fields.
     */
    public static PoemImpl getInstance() {
        if (instance == null) {
            instance = new PoemImpl();
        }
        return instance;
    }


    private PoemImpl() {
        mApi = RetrofitManager.getInstance().getRetrofit().create(Api.class);
    }

    @Override
    public void getPoemImgList(String poemId) {
        // Loading is reported before the call is built and enqueued, so callbacks see it ahead of
        // any outcome.
        requestPoemImgListLoading();
        // The poem id is sent as a single multipart/form-data part.
        RequestBody poemIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), poemId);
        mPoemImgListTask = mApi.getPoemImgList(poemIdBody);
        mPoemImgListTask.enqueue(new Callback<PoemImgList>() {
            @Override
            public void onResponse(Call<PoemImgList> call, Response<PoemImgList> response) {
                int code = response.code();
                LogUtils.d(PoemImpl.class, "code 2---->" + code);
                // Only status 200 counts as a reply; any other status, such as 204 or 500, is
                // reported as an image load error without reading the body.
                if (code == HttpURLConnection.HTTP_OK) {
                    PoemImgList body = response.body();
                    LogUtils.d(PoemImpl.class, "body 2---->" + body);
                    // A missing body or data, or a null or empty bgimage, is reported as empty,
                    // so onPoemImgListLoaded only ever receives data with at least one image.
                    if (body == null || body.getData() == null
                            || body.getData().getBgimage() == null || body.getData().getBgimage().isEmpty()) {
                        requestPoemImgListEmpty();
                    } else {
                        requestPoemImgListSuccess(body);
                    }

                } else {
                    requestPoemImgListError();
                }
            }

            @Override
            public void onFailure(Call<PoemImgList> call, Throwable t) {
                // Unlike the response path, failures are dispatched here directly, not through the
                // request helpers.
                for (IPoemCallback callback : mCallbacks) {
                    // A failure of a cancelled call is reported as a cancel rather than an
                    // error. Every callback gets the same outcome.
                    if (call.isCanceled()) {
                        callback.onPoemImgTaskCancel();
                    } else {
                        callback.onPoemImgLoadError();
                    }
                }
            }
        });
    }

    @Override
    public void cancelPoemImgList() {
        // Does nothing before the first getPoemImgList call; otherwise it cancels the latest image
        // call, which then ends in onFailure as a cancel.
        if (mPoemImgListTask != null) {
            mPoemImgListTask.cancel();
        }
    }

    @Override
    public void getPoemList() {
        requestPoemListLoading();
        // No caller input goes into the list request, unlike the image request.
        RequestBody poemListBody = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        mPoemListTask = mApi.getPoemList(poemListBody);
        mPoemListTask.enqueue(new Callback<PoemList>() {
            @Override
            public void onResponse(Call<PoemList> call, Response<PoemList> response) {
                int code = response.code();
                LogUtils.d(PoemImpl.class, "code 1---->" + code);
                // As with images, only status 200 goes on to the body checks; every other status
                // becomes onPoemLoadError.
                if (code == HttpURLConnection.HTTP_OK) {
                    PoemList body = response.body();
                    LogUtils.d(PoemImpl.class, "body 1---->" + body);
                    // A missing body or data, or a null or empty list, is reported as empty, so
                    // onPoemListLoaded never sees an empty list.
                    if (body == null || body.getData() == null
                            || body.getData().getList() == null || body.getData().getList().isEmpty()) {
                        requestPoemEmpty();
                    } else {
                        requestPoemListSuccess(body);
                    }
                } else {
                    requestPoemError();
                }
            }

            @Override
            public void onFailure(Call<PoemList> call, Throwable t) {
                // The throwable's message is only logged; callbacks get no detail about the
                // failure.
                String message = t.getMessage();
                LogUtils.d(PoemImpl.class, "error 1---->" + message);
                for (IPoemCallback callback : mCallbacks) {
                    // Same rule as for images: a cancelled call means cancel, anything else
                    // means load error.
                    if (call.isCanceled()) {
                        callback.onPoemTaskCancel();
                    } else {
                        callback.onPoemLoadError();
                    }
                }
            }
        });
    }

    @Override
    public void cancelPoemList() {
        // Mirrors cancelPoemImgList: there is nothing to cancel before the first getPoemList call.
        if (mPoemListTask != null ) {
            mPoemListTask.cancel();
        }
    }

    // data loaded

    private void requestPoemListSuccess(PoemList poemList) {
        // Each request helper returns early when no callback is registered, so an outcome that
        // arrives then is dropped, not stored for later.
        if (mCallbacks == null || mCallbacks.isEmpty()) {
            return;
        }

        for (IPoemCallback callback : mCallbacks) {
            callback.onPoemListLoaded(poemList);
        }
    }

    private void requestPoemImgListSuccess(PoemImgList poemImgList) {
        if (mCallbacks == null || mCallbacks.isEmpty()) {
            return;
        }

        for (IPoemCallback callback : mCallbacks) {
            callback.onPoemImgListLoaded(poemImgList);
        }
    }

    // loading

    private void requestPoemListLoading() {
        if (mCallbacks == null || mCallbacks.isEmpty()) {
            return;
        }

        for (IPoemCallback callback : mCallbacks) {
            callback.onPoemLoading();
        }
    }

    // error

    private void requestPoemError() {
        if (mCallbacks == null || mCallbacks.isEmpty()) {
            return;
        }

        for (IPoemCallback callback : mCallbacks) {
            callback.onPoemLoadError();
        }
    }

    // empty

    private void requestPoemEmpty() {
        if (mCallbacks == null || mCallbacks.isEmpty()) {
            return;
        }

        for (IPoemCallback callback : mCallbacks) {
            callback.onPoemLoadEmpty();
        }
    }

    // loading

    private void requestPoemImgListLoading() {
        if (mCallbacks == null || mCallbacks.isEmpty()) {
            return;
        }

        for (IPoemCallback callback : mCallbacks) {
            callback.onPoemImgLoading();
        }
    }


    // error

    private void requestPoemImgListError() {
        if (mCallbacks == null || mCallbacks.isEmpty()) {
            return;
        }

        for (IPoemCallback callback : mCallbacks) {
            callback.onPoemImgLoadError();
        }
    }

    // empty

    private void requestPoemImgListEmpty() {
        if (mCallbacks == null || mCallbacks.isEmpty()) {
            return;
        }

        for (IPoemCallback callback : mCallbacks) {
            callback.onPoemImgLoadEmpty();
        }
    }

    @Override
    public void registerCallback(IPoemCallback callback) {
        // contains relies on equals, so a callback registered twice is still notified once per
        // event.
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    @Override
    public void unregisterCallback(IPoemCallback callback) {
        // Removing a callback that was never registered changes nothing.
        mCallbacks.remove(callback);
    }
}

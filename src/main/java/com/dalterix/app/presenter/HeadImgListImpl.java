/*
 * Requests the head image list for a pair of category ids and reports the outcome to every
 * registered callback. The flow matches the emotion image request. It sends onLoading first, then
 * a multipart call with both ids and a page size of "100". The outcome is reported as
 * onHeadImgListLoaded, onEmpty, onError or onTaskCancel. The Api proxy is built once in the
 * constructor, and the last enqueued call is kept for cancelTask.
 */
package com.dalterix.app.presenter;

import com.dalterix.app.bean.Api;
import com.dalterix.app.bean.HeadImgList;
import com.dalterix.app.callback.IHeadImgListCallback;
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

public class HeadImgListImpl implements IHeadImgListPresenter {

    private static HeadImgListImpl instance;
    private List<IHeadImgListCallback> mCallbacks = new ArrayList<>();
    /**
     * Created once from the shared Retrofit instance and reused by each request.
     */
    private Api mApi;
    /**
     * Latest call; each getHeadImgList overwrites it, and cancelTask stops only this one.
     */
    private Call<HeadImgList> mTask;

    public static HeadImgListImpl getInstance() {
        if (instance == null) {
            instance = new HeadImgListImpl();
        }
        return instance;
    }

    private HeadImgListImpl() {
        mApi = RetrofitManager.getInstance().getRetrofit().create(Api.class);
    }

    @Override
    public void getHeadImgList(String cid1, String cid2) {
        for (IHeadImgListCallback mCallback : mCallbacks) {
            mCallback.onLoading();
        }
        // Both ids are sent exactly as given, as multipart text parts, and the page size is always
        // "100".
        RequestBody cid1Body = RequestBody.create(MediaType.parse("multipart/form-data"), cid1);
        RequestBody cid2Body = RequestBody.create(MediaType.parse("multipart/form-data"), cid2);
        RequestBody pageSizeBody = RequestBody.create(MediaType.parse("multipart/form-data"), "100");
        mTask = mApi.getHeadImgList(cid1Body, cid2Body, pageSizeBody);
        mTask.enqueue(new Callback<HeadImgList>() {
            @Override
            public void onResponse(Call<HeadImgList> call, Response<HeadImgList> response) {
                int code = response.code();
                LogUtils.d(HeadImgListImpl.class, "code ---->" + code);
                // Only exactly 200 is success; other codes, including other 2xx, go to onError.
                if (code == HttpURLConnection.HTTP_OK) {
                    HeadImgList headImgList = response.body();
                    for (IHeadImgListCallback mCallback : mCallbacks) {
                        // A missing body, data or list, or an empty list, goes to onEmpty rather
                        // than onError. Every callback gets the same outcome.
                        if (headImgList == null || headImgList.getData() == null
                                || headImgList.getData().getList() == null || headImgList.getData().getList().isEmpty()) {
                            mCallback.onEmpty();
                        } else {
                            mCallback.onHeadImgListLoaded(headImgList);
                        }

                    }
                } else {
                    for (IHeadImgListCallback mCallback : mCallbacks) {
                        mCallback.onError();
                    }
                }
            }

            @Override
            public void onFailure(Call<HeadImgList> call, Throwable t) {
                for (IHeadImgListCallback mCallback : mCallbacks) {
                    // A failure of a cancelled call is treated as cancellation, not as an
                    // error.
                    if (call.isCanceled()) {
                        mCallback.onTaskCancel();
                    } else {
                        mCallback.onError();
                    }
                }
            }
        });
    }

    @Override
    public void registerCallback(IHeadImgListCallback callback) {
        // Duplicates are refused by equals, so each callback receives each event once.
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    @Override
    public void unregisterCallback(IHeadImgListCallback callback) {
        mCallbacks.remove(callback);
    }

    @Override
    public void cancelTask() {
        // A null check covers the case where no request has been made yet. A cancelled call
        // reaches onFailure and is reported as onTaskCancel.
        if (mTask != null) {
            mTask.cancel();
        }
    }

}

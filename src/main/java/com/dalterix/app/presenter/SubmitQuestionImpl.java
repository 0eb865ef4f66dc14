/*
 * Singleton presenter that submits a question, made of a token, a contact and the content, through
 * the Retrofit Api. It reports loading, success or error to every registered
 * ISubmitQuestionCallback. Loading is sent to the callbacks first; then the three values are
 * wrapped as form parts, the call is enqueued, and the reply is sorted by HTTP status alone.
 */
package com.dalterix.app.presenter;

import com.dalterix.app.bean.Api;
import com.dalterix.app.bean.SubmitQuestion;
import com.dalterix.app.callback.ISubmitQuestionCallback;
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

public class SubmitQuestionImpl implements ISubmitQuestionPresenter {

    /**
     * Shared Retrofit instance from RetrofitManager; an Api proxy is created from it for each
     * submission.
     */
    private Retrofit mRetrofit;
    private static SubmitQuestionImpl instance = null;
    private List<ISubmitQuestionCallback> mCallbacks = new ArrayList<>();
    /**
     * Lazily creates the single instance on first use and hands back the same one afterwards.
     */
    public static SubmitQuestionImpl getInstance() {
        if (instance == null) {
            instance = new SubmitQuestionImpl();
        }
        return instance;
    }

    private SubmitQuestionImpl() {
        mRetrofit = RetrofitManager.getInstance().getRetrofit();
    }

    @Override
    public void submitQuestion(String token, String contact, String content) {

        // Callbacks registered after this loop still receive the outcome, because the list is read
        // again when the response arrives.
        for (ISubmitQuestionCallback callback : mCallbacks) {
            callback.onLoading();
        }

        // Token, contact and content each travel as a separate multipart/form-data part, in the
        // order submitQuestion receives them.
        RequestBody tokenBody = RequestBody.create(MediaType.parse("multipart/form-data"), token);
        RequestBody contactBody = RequestBody.create(MediaType.parse("multipart/form-data"), contact);
        RequestBody contentBody = RequestBody.create(MediaType.parse("multipart/form-data"), content);

        mRetrofit.create(Api.class).submitQuestion(tokenBody, contactBody, contentBody).enqueue(new Callback<SubmitQuestion>() {
            @Override
            public void onResponse(Call<SubmitQuestion> call, Response<SubmitQuestion> response) {
                int code = response.code();
                LogUtils.d(SubmitQuestionImpl.class, "code ---> "+code);
                // Status 200 means success whatever the body's code says; that code and the
                // message are only logged. Any other status goes to onError.
                if (code == HttpURLConnection.HTTP_OK) {
                    SubmitQuestion body = response.body();
                    String msg = body.getMsg();
                    LogUtils.d(SubmitQuestionImpl.class, "getMsg ---> "+msg);
                    int bodyCode = body.getCode();
                    LogUtils.d(SubmitQuestionImpl.class, "getCode ---> "+bodyCode);
                    for (ISubmitQuestionCallback callback : mCallbacks) {
                        callback.onSubmitQuestionSuccess(body);
                    }
                } else {
                    for (ISubmitQuestionCallback callback : mCallbacks) {
                        callback.onError();
                    }
                }
            }

            @Override
            public void onFailure(Call<SubmitQuestion> call, Throwable t) {
                // A transport failure gives the same onError as a non-200 status, so callbacks
                // cannot tell the two apart.
                for (ISubmitQuestionCallback callback : mCallbacks) {
                    callback.onError();
                }
            }
        });
    }

    @Override
    public void registerCallback(ISubmitQuestionCallback callback) {
        // Duplicates are skipped, so one callback is notified once per event.
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    @Override
    public void unregisterCallback(ISubmitQuestionCallback callback) {
        mCallbacks.remove(callback);
    }

    @Override
    public void cancelTask() {

    }
}

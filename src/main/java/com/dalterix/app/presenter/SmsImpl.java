/*
 * Singleton presenter that sends an SMS request for a phone number and reports loading, success or
 * error to every registered ISmsCallback. Loading goes out before the call is enqueued; the
 * outcome goes to the callbacks registered when the response arrives.
 */
package com.dalterix.app.presenter;

import com.dalterix.app.bean.Api;
import com.dalterix.app.bean.Sms;
import com.dalterix.app.callback.ISmsCallback;
import com.dalterix.app.manager.RetrofitManager;
import com.dalterix.app.utils.LogUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SmsImpl implements ISmsPresenter {

    private static SmsImpl instance = null;
    private List<ISmsCallback> mCallbacks = new ArrayList<>();
    /**
     * Shared Retrofit instance; a fresh Api proxy is created from it on each sendSms call.
     */
    private final Retrofit mRetrofit;


    public static SmsImpl getInstance() {
        if (instance == null) {
            instance = new SmsImpl();
        }
        return instance;
    }


    private SmsImpl() {
        mRetrofit = RetrofitManager.getInstance().getRetrofit();
    }

    @Override
    public void sendSms(String phone) {
        for (ISmsCallback callback : mCallbacks) {
            callback.onSendSmsLoading();
        }
        // The call is not stored in a field; the enqueued callback is the only handle on its
        // outcome.
        mRetrofit.create(Api.class).sendSms(phone).enqueue(new Callback<Sms>() {
            @Override
            public void onResponse(Call<Sms> call, Response<Sms> response) {
                int code = response.code();
                LogUtils.d(SmsImpl.class, "code ---> " + code);
                // Only status 200 counts as success; the body's own code and message are logged
                // but not checked, so a 200 reply carrying any body code reaches onSendSmsSuccess.
                if (code == HttpURLConnection.HTTP_OK) {
                    Sms body = response.body();
                    String msg = body.getMsg();
                    LogUtils.d(SmsImpl.class, "body.getMsg() ---> " + msg);
                    int bodyCode = body.getCode();
                    LogUtils.d(SmsImpl.class, "body.getCode() ---> " + bodyCode);
                    for (ISmsCallback callback : mCallbacks) {
                        callback.onSendSmsSuccess(body);
                    }
                } else {
                    for (ISmsCallback callback : mCallbacks) {
                        callback.onSendSmsError();
                    }
                }
            }

            @Override
            public void onFailure(Call<Sms> call, Throwable t) {
                // Network or conversion failures are reported the same way as a non-200 status.
                for (ISmsCallback callback : mCallbacks) {
                    callback.onSendSmsError();
                }
            }
        });
    }

    @Override
    public void registerCallback(ISmsCallback callback) {
        // Duplicate registrations are skipped, so each callback hears each event once.
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    @Override
    public void unregisterCallback(ISmsCallback callback) {
        mCallbacks.remove(callback);
    }
}

/*
 * Logs a user in with a phone number and an SMS verification code, and reports the outcome to
 * every registered IPhoneLoginCallback. phoneLogin sends onPhoneLoginLoading, then calls the Api
 * login endpoint without keeping the Call, so a login in flight cannot be cancelled from here. A
 * 200 response with data means success, 200 without data means the code check failed, and any
 * other status or a failure gives onPhoneLoginError.
 */
package com.dalterix.app.presenter;

import com.dalterix.app.bean.Api;
import com.dalterix.app.bean.PhoneLogin;
import com.dalterix.app.callback.IPhoneLoginCallback;
import com.dalterix.app.manager.RetrofitManager;
import com.dalterix.app.utils.LogUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PhoneLoginImpl implements IPhoneLoginPresenter {
    private static PhoneLoginImpl instance;
    /**
     * Listeners in registration order, without duplicates.
     */
    private List<IPhoneLoginCallback> mCallback = new ArrayList<>();
    private Retrofit mRetrofit;

    public static PhoneLoginImpl getInstance() {
        if (instance == null) {
            instance = new PhoneLoginImpl();
        }

        return instance;
    }

    private PhoneLoginImpl() {
        mRetrofit = RetrofitManager.getInstance().getRetrofit();
    }


    @Override
    public void phoneLogin(String phone, String verify_code) {
        // Sent before the request, so only callbacks registered by now see it.
        for (IPhoneLoginCallback callback : mCallback) {
            callback.onPhoneLoginLoading();
        }

        // Phone and code are passed to the Api as given.
        mRetrofit.create(Api.class).phoneLogin(phone, verify_code).enqueue(new Callback<PhoneLogin>() {
            @Override
            public void onResponse(Call<PhoneLogin> call, Response<PhoneLogin> response) {
                final int code = response.code();
                LogUtils.d(PhoneLoginImpl.class, "code ----> " + code);
                // Status 200 alone does not mean success; the data field decides.
                if (code == HttpURLConnection.HTTP_OK) {
                    final PhoneLogin body = response.body();
                    for (IPhoneLoginCallback callback : mCallback) {
                        // Null data after a 200 is reported as a failed SMS check rather than a
                        // general error.
                        if (body.getData() == null) {
                            callback.onPhoneLoginCheckSmsError();
                        } else {
                            callback.onPhoneLoginSuccess(body);
                        }
                    }
                } else {
                    // Non-200 status and transport failure give the same onPhoneLoginError, so
                    // listeners cannot tell them apart.
                    for (IPhoneLoginCallback callback : mCallback) {
                        callback.onPhoneLoginError();
                    }
                }
            }

            @Override
            public void onFailure(Call<PhoneLogin> call, Throwable t) {
                for (IPhoneLoginCallback callback : mCallback) {
                    callback.onPhoneLoginError();
                }

            }
        });

    }

    @Override
    public void registerCallback(IPhoneLoginCallback callback) {
        // Guards against adding the same callback twice.
        if (!mCallback.contains(callback)) {
            mCallback.add(callback);
        }

    }

    @Override
    public void unregisterCallback(IPhoneLoginCallback callback) {
        // Has no effect if the callback was never registered.
        mCallback.remove(callback);

    }
}

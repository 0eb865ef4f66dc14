/*
 * Singleton presenter that sends an unregister-user request with a token and reports loading,
 * success or error to every registered IUnRegisterUserCallback. Loading is reported before the
 * call is enqueued, and the outcome is chosen by HTTP status alone.
 */
package com.dalterix.app.presenter;

import com.dalterix.app.bean.Api;
import com.dalterix.app.bean.UnRegisterUser;
import com.dalterix.app.callback.IUnRegisterUserCallback;
import com.dalterix.app.manager.RetrofitManager;
import com.dalterix.app.utils.LogUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class UnRegisterUserImpl implements IUnRegisterUserPresenter {

    private static UnRegisterUserImpl instance = null;
    /**
     * Starts empty; registerCallback skips duplicates, so each callback appears once.
     */
    private List<IUnRegisterUserCallback> mCallbacks = new ArrayList<>();
    private Retrofit mRetrofit;

    /**
     * Builds the instance on the first call and returns that same object later, so every caller
     * shares mCallbacks.
     */
    public static UnRegisterUserImpl getInstance() {
        if (instance == null) {
            instance = new UnRegisterUserImpl();
        }
        return instance;
    }

    private UnRegisterUserImpl() {
        mRetrofit = RetrofitManager.getInstance().getRetrofit();
    }

    @Override
    public void unregisterUser(String token) {

        // Only callbacks registered at this point see loading; the outcome goes to those
        // registered when the reply arrives.
        for (IUnRegisterUserCallback callback : mCallbacks) {
            callback.onUnRegisterUserLoading();
        }

        // An Api proxy is built on every call, and the token is passed to it directly.
        mRetrofit.create(Api.class).unRegisterUser(token).enqueue(new Callback<UnRegisterUser>() {
            @Override
            public void onResponse(Call<UnRegisterUser> call, Response<UnRegisterUser> response) {
                int responseCode = response.code();
                LogUtils.d(UnRegisterUserImpl.class, "code ---> "+responseCode);

                // Status 200 counts as success whatever the body's own code is; that code and the
                // message are only logged. Any other status, such as 401, becomes
                // onUnRegisterUserError.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    UnRegisterUser body = response.body();
                    String msg = body.getMsg();
                    LogUtils.d(UnRegisterUserImpl.class, "getMsg ---> "+msg);
                    int code = body.getCode();
                    LogUtils.d(UnRegisterUserImpl.class, "getCode ---> "+code);
                    for (IUnRegisterUserCallback callback : mCallbacks) {
                        callback.onUnRegisterUserSuccess(body);
                    }
                } else {
                    for (IUnRegisterUserCallback callback : mCallbacks) {
                        callback.onUnRegisterUserError();
                    }
                }

            }

            @Override
            public void onFailure(Call<UnRegisterUser> call, Throwable t) {
                // A transport failure produces the same error report as a non-200 status.
                for (IUnRegisterUserCallback callback : mCallbacks) {
                    callback.onUnRegisterUserError();
                }
            }
        });
    }

    @Override
    public void registerCallback(IUnRegisterUserCallback callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    @Override
    public void unregisterCallback(IUnRegisterUserCallback callback) {
        // Removing an unregistered callback leaves the list as it was.
        mCallbacks.remove(callback);
    }
}

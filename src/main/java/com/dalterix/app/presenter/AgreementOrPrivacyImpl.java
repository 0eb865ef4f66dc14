/*
 * Loads the agreement or privacy text for a given type through Retrofit and sends the result to
 * every registered callback. A request first sends onLoading to all callbacks, then enqueues the
 * call. An HTTP 200 passes the whole response body to onAgreementAndPrivacyLoaded, while any other
 * code or a transport failure sends onError. One shared instance holds the callback list, so views
 * register before requesting and unregister when they are done.
 */
package com.dalterix.app.presenter;

import com.dalterix.app.bean.AgreementOrPrivacy;
import com.dalterix.app.bean.Api;
import com.dalterix.app.callback.IAgreementOrPrivacyCallback;
import com.dalterix.app.manager.RetrofitManager;
import com.dalterix.app.utils.LogUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AgreementOrPrivacyImpl implements IAgreementOrPrivacyPresenter {

    private static AgreementOrPrivacyImpl instance;
    /**
     * Callbacks in registration order. registerCallback skips one that is already present by
     * equals, so each callback receives each event once.
     */
    private List<IAgreementOrPrivacyCallback> mCallbacks = new ArrayList<>();
    private Retrofit mRetrofit;


    public static AgreementOrPrivacyImpl getInstance() {
        if (instance == null) {
            instance = new AgreementOrPrivacyImpl();
        }
        return instance;
    }

    private AgreementOrPrivacyImpl() {
        mRetrofit = RetrofitManager.getInstance().getRetrofit();
    }


    @Override
    public void getAgreementOrPrivacy(String type) {
        //加载中状态
        for (IAgreementOrPrivacyCallback mCallback : mCallbacks) {
            mCallback.onLoading();
        }

        // A new Api proxy is built on every request from the Retrofit instance taken at
        // construction.
        Api api = mRetrofit.create(Api.class);
        Call<AgreementOrPrivacy> task = api.getAgreementOrPrivacy(type);
        task.enqueue(new Callback<AgreementOrPrivacy>() {
            @Override
            public void onResponse(Call<AgreementOrPrivacy> call, Response<AgreementOrPrivacy> response) {
                int code = response.code();

                LogUtils.d(AgreementOrPrivacyImpl.class, "code ---> " + code);
                // Only exactly 200 counts as success; another 2xx code such as 204 takes the
                // onError branch.
                if (code == HttpURLConnection.HTTP_OK) {
                    AgreementOrPrivacy body = response.body();
                    String msg = body.getMsg();

                    LogUtils.d(AgreementOrPrivacyImpl.class, "getMsg ---> " + msg);

                    //请求成功，数据到达
                    String data = body.getData();
                    LogUtils.d(AgreementOrPrivacyImpl.class, "getData ---> " + data);

                    for (IAgreementOrPrivacyCallback mCallback : mCallbacks) {
                        mCallback.onAgreementAndPrivacyLoaded(body);
                    }
                } else {

                    for (IAgreementOrPrivacyCallback mCallback : mCallbacks) {
                        mCallback.onError();
                    }
                }
            }

            @Override
            public void onFailure(Call<AgreementOrPrivacy> call, Throwable t) {
                for (IAgreementOrPrivacyCallback mCallback : mCallbacks) {
                    mCallback.onError();
                }
            }
        });


    }

    @Override
    public void registerCallback(IAgreementOrPrivacyCallback callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    /**
     * Removes the first equal entry. Unregistering a callback that was never added does nothing.
     */
    @Override
    public void unregisterCallback(IAgreementOrPrivacyCallback callback) {
        mCallbacks.remove(callback);
    }

    @Override
    public void cancelTask() {

    }
}

/*
 * Account cancellation events for loading, success and error, defined apart from the base
 * callback.
 */
package com.dalterix.app.callback;

import com.dalterix.app.bean.UnRegisterUser;

public interface IUnRegisterUserCallback {

    void onUnRegisterUserLoading();

    void onUnRegisterUserSuccess(UnRegisterUser result);

    void onUnRegisterUserError();

}

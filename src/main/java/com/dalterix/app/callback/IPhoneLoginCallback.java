/*
 * Phone login events, defined apart from the base callback, with a separate event for an SMS check
 * error.
 */
package com.dalterix.app.callback;

import com.dalterix.app.bean.PhoneLogin;

public interface IPhoneLoginCallback {

    void onPhoneLoginLoading();

    void onPhoneLoginSuccess(PhoneLogin result);

    void onPhoneLoginError();

    void onPhoneLoginCheckSmsError();

}

/*
 * SMS sending events for loading, success and error, defined apart from the base callback.
 */
package com.dalterix.app.callback;

import com.dalterix.app.bean.Sms;

public interface ISmsCallback {

    void onSendSmsLoading();

    void onSendSmsSuccess(Sms result);

    void onSendSmsError();

}

/*
 * WeChat login events for loading, success and error, defined apart from the base callback.
 */
package com.dalterix.app.callback;

import com.dalterix.app.bean.WeChatLogin;

public interface IWeChatLoginCallback {

    void onWeChatLoginLoading();

    void onWeChatLoginSuccess(WeChatLogin result);

    void onWeChatLoginError();

}

package com.dalterix.app.presenter;

import com.dalterix.app.callback.IWeChatLoginCallback;

/**
 * WeChat login presenter.
 */
public interface IWeChatLoginPresenter {
    /**
     * 微信登录
     *
     * @param code 微信统一登录码
     */
    void weChatLogin(String code);


    /**
     * 注册Callback
     *
     * @param callback 回调接口
     */
    void registerCallback(IWeChatLoginCallback callback);

    /**
     * 解注册Callback
     *
     * @param callback 回调接口
     */
    void unregisterCallback(IWeChatLoginCallback callback);


}

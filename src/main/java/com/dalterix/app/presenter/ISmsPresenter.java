package com.dalterix.app.presenter;

import com.dalterix.app.callback.ISmsCallback;

/**
 * 发送短信Presenter
 */
public interface ISmsPresenter {
    /**
     * 发送短信
     *
     * @param phone 手机号
     */
    void sendSms(String phone);

    /**
     * 注册回调接口
     *
     * @param callback 回调接口
     */
    void registerCallback(ISmsCallback callback);

    /**
     * 取消注册
     *
     * @param callback 回调接口
     */
    void unregisterCallback(ISmsCallback callback);
}

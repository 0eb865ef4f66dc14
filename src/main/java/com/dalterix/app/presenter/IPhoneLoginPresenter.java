package com.dalterix.app.presenter;

import com.dalterix.app.callback.IPhoneLoginCallback;

/**
 * 手机登录Presenter
 */
public interface IPhoneLoginPresenter {

    /**
     * 手机登录
     *
     * @param phone       手机号
     * @param verify_code 验证码
     */
    void phoneLogin(String phone, String verify_code);

    /**
     * 注册回调
     *
     * @param callback 回调
     */
    void registerCallback(IPhoneLoginCallback callback);

    /**
     * 取消注册
     *
     * @param callback 回调
     */
    void unregisterCallback(IPhoneLoginCallback callback);

}

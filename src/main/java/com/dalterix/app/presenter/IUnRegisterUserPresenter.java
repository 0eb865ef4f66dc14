package com.dalterix.app.presenter;

import com.dalterix.app.callback.IUnRegisterUserCallback;

/**
 * Presenter for unregistering a user, reporting to callbacks the caller registers and removes.
 */
public interface IUnRegisterUserPresenter {
    /**
     * 注销用户
     *
     * @param token 登录凭证
     */
    void unregisterUser(String token);


    /**
     * 注册回调
     *
     * @param callback 回调接口
     */
    void registerCallback(IUnRegisterUserCallback callback);

    /**
     * 取消注册
     *
     * @param callback 回调接口
     */
    void unregisterCallback(IUnRegisterUserCallback callback);
}

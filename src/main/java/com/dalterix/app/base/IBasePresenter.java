package com.dalterix.app.base;

/**
 * T fixes which callback type register and unregister accept.
 */
public interface IBasePresenter<T extends IBaseCallback> {

    /**
     * 注册接口
     *
     * @param callback
     */
    void registerCallback(T callback);

    /**
     * 反注册接口
     *
     * @param callback
     */
    void unregisterCallback(T callback);

    /**
     * 取消任务
     */
    void cancelTask();

}

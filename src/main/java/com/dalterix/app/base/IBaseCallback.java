/*
 * Loading-state events shared by the callback interfaces that presenters report to: loading,
 * empty, error and cancelled.
 */
package com.dalterix.app.base;

public interface IBaseCallback {

    /**
     * 当正在读取数据的时候
     */
    void onLoading();

    /**
     * 当读取到的数据为空的时候
     */
    void onEmpty();

    /**
     * 当读取出错的时候
     */
    void onError();

    /**
     * 当任务取消时
     */
    void onTaskCancel();

}

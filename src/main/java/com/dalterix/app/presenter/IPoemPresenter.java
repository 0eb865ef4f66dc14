package com.dalterix.app.presenter;

import com.dalterix.app.callback.IPoemCallback;

/**
 * 诗词Presenter
 */
public interface IPoemPresenter {

    /**
     * 获取诗词列表
     */
    void getPoemList();

    /**
     * 获取诗词绘图集合
     *
     * @param poemId 诗词Id
     */
    void getPoemImgList(String poemId);


    /**
     * 取消诗词列表的获取
     */
    void cancelPoemList();

    /**
     * 取消诗词图片列表的获取
     */
    void cancelPoemImgList();

    /**
     * 注册回调
     *
     * @param callback
     */
    void registerCallback(IPoemCallback callback);

    /**
     * 取消注册
     * @param callback
     */
    void unregisterCallback(IPoemCallback callback);

}

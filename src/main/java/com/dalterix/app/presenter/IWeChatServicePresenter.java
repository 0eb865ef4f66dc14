package com.dalterix.app.presenter;

import com.dalterix.app.base.IBasePresenter;
import com.dalterix.app.callback.IWeChatServiceCallback;

/**
 * 获取微信客服的Presenter
 */
public interface IWeChatServicePresenter extends IBasePresenter<IWeChatServiceCallback> {
    /**
     * 获取微信客服
     */
    void getWeChatNumber();
}

package com.dalterix.app.presenter;

import com.dalterix.app.base.IBasePresenter;
import com.dalterix.app.callback.ISubmitQuestionCallback;

/**
 * 提交问题Presenter
 */
public interface ISubmitQuestionPresenter extends IBasePresenter<ISubmitQuestionCallback> {

    /**
     * 提交问题
     *
     * @param token   登录凭证
     * @param contact 联系方式
     * @param content 内容
     */
    void submitQuestion(String token, String contact, String content);
}

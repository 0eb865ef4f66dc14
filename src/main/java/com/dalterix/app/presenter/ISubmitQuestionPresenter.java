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
     * @param title    标题
     * @param content  内容
     * @param contract 联系方式
     */
    void submitQuestion(String title, String content, String contract);
}

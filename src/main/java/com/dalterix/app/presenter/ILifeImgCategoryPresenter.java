package com.dalterix.app.presenter;

import com.dalterix.app.base.IBasePresenter;
import com.dalterix.app.callback.ILifeImgCategoryCallback;

/**
 * 生活段子Presenter
 */
public interface ILifeImgCategoryPresenter extends IBasePresenter<ILifeImgCategoryCallback> {

    /**
     * 获取生活段子分类
     */
    void getLifeImgCategory();
}

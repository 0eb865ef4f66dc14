package com.dalterix.app.presenter;

import com.dalterix.app.base.IBasePresenter;
import com.dalterix.app.callback.IImgCategoryCallback;

/**
 * 图像Presenter
 */
public interface IImgCategoryPresenter extends IBasePresenter<IImgCategoryCallback> {
    /**
     * 获取头像分类信息
     */
    void getHeadImgCategory(String type);

    /**
     * 获取表情分类信息
     */
    void getEmotionCategory(String type);
}

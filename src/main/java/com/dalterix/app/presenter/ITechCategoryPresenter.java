package com.dalterix.app.presenter;

import com.dalterix.app.base.IBasePresenter;
import com.dalterix.app.callback.ITechCategoryCallback;

/**
 * 科技菜谱分类
 */
public interface ITechCategoryPresenter extends IBasePresenter<ITechCategoryCallback> {

    /**
     * 科技菜谱分类
     *
     * @param parentId
     */
    void getTechCategory(String parentId);
}

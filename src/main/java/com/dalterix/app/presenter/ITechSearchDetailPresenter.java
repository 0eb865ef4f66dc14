package com.dalterix.app.presenter;

import com.dalterix.app.base.IBasePresenter;
import com.dalterix.app.callback.ITechSearchDetailCallback;

/**
 * 科技搜索详情Presenter
 */
public interface ITechSearchDetailPresenter extends IBasePresenter<ITechSearchDetailCallback> {

    /**
     * 获取科技搜索详情
     *
     * @param parentId
     * @param menuname
     * @param typeName
     */
    void getTechSearchDetail(String parentId, String menuname, String typeName);
}

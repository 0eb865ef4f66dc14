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
     * @param keyword
     * @param cid1
     * @param cid2
     */
    void getTechSearchDetail(String keyword, String cid1, String cid2);
}

package com.dalterix.app.presenter;

import com.dalterix.app.base.IBasePresenter;
import com.dalterix.app.callback.ILifeImgListCallback;

/**
 * 生活段子列表Presenter
 */
public interface ILifeImgListPresenter extends IBasePresenter<ILifeImgListCallback> {

    /**
     * 生活段子列表
     *
     * @param cid1
     * @param cid2
     */
    void getLifeImgList(String cid1, String cid2);
}

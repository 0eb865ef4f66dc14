package com.dalterix.app.presenter;

import com.dalterix.app.base.IBasePresenter;
import com.dalterix.app.callback.IHeadImgListCallback;

/**
 * 头像列表Presenter
 */
public interface IHeadImgListPresenter extends IBasePresenter<IHeadImgListCallback> {
    /**
     * 获取头像列表
     *
     * @param cid1
     * @param cid2
     */
    void getHeadImgList(String cid1, String cid2);

}

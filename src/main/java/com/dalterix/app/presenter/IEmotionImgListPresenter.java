/*
 * Presenter contract that fetches emotion images for a pair of category ids.
 */
package com.dalterix.app.presenter;

import com.dalterix.app.base.IBasePresenter;
import com.dalterix.app.callback.IEmotionImgListCallback;

public interface IEmotionImgListPresenter extends IBasePresenter<IEmotionImgListCallback> {
    void getEmotionImgList(String cid1, String cid2);
}

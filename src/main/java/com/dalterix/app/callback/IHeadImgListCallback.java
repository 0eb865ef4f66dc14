/*
 * Receives a loaded head image list, in addition to the shared loading events.
 */
package com.dalterix.app.callback;

import com.dalterix.app.base.IBaseCallback;
import com.dalterix.app.bean.HeadImgList;

public interface IHeadImgListCallback extends IBaseCallback {

    void onHeadImgListLoaded(HeadImgList headImgListResult);

}

/*
 * Receives a loaded life image list, in addition to the shared loading events.
 */
package com.dalterix.app.callback;

import com.dalterix.app.base.IBaseCallback;
import com.dalterix.app.bean.LifeImgList;

public interface ILifeImgListCallback extends IBaseCallback {

    void onLifeImgListLoaded(LifeImgList lifeImgListResult);

}

/*
 * Receives a loaded poem image list, in addition to the shared loading events.
 */
package com.dalterix.app.callback;

import com.dalterix.app.base.IBaseCallback;
import com.dalterix.app.bean.PoemImgList;

public interface IPoemImgListCallback extends IBaseCallback {

    void onPoemImgListLoaded(PoemImgList poemImgListResult);

}

/*
 * Receives a loaded emotion image list, in addition to the shared loading, empty, error and cancel
 * events.
 */
package com.dalterix.app.callback;

import com.dalterix.app.base.IBaseCallback;
import com.dalterix.app.bean.EmotionImgList;

public interface IEmotionImgListCallback extends IBaseCallback {

    void onEmotionImgList(EmotionImgList emotionImgListResult);

}

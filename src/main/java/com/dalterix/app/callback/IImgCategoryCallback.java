/*
 * A single callback for two category loads, emotion images and head images, with a success method
 * for each plus the shared states.
 */
package com.dalterix.app.callback;

import com.dalterix.app.base.IBaseCallback;
import com.dalterix.app.bean.EmotionImgCategory;
import com.dalterix.app.bean.HeadImgCategory;

public interface IImgCategoryCallback extends IBaseCallback {

    void onEmotionCategoryLoaded(EmotionImgCategory emotionCategoryResult);

    void onHeadImgCategoryLoaded(HeadImgCategory headImgCategoryResult);

}

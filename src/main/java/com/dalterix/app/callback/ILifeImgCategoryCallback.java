/*
 * Receives a loaded life image category, in addition to the shared loading, empty, error and
 * cancel events.
 */
package com.dalterix.app.callback;

import com.dalterix.app.base.IBaseCallback;
import com.dalterix.app.bean.LifeImgCategory;

public interface ILifeImgCategoryCallback extends IBaseCallback {

    void onLifeImgCategoryLoaded(LifeImgCategory lifeImgCategoryResult);

}

/*
 * Receives a loaded script category, in addition to the shared loading, empty, error and cancel
 * events.
 */
package com.dalterix.app.callback;

import com.dalterix.app.base.IBaseCallback;
import com.dalterix.app.bean.TechCategory;

public interface ITechCategoryCallback extends IBaseCallback {

    void onTechCategoryLoaded(TechCategory techCategoryResult);

}

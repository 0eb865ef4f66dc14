/*
 * Receives script search results, in addition to the shared loading, empty, error and cancel
 * events.
 */
package com.dalterix.app.callback;

import com.dalterix.app.base.IBaseCallback;
import com.dalterix.app.bean.TechSearchDetail;

public interface ITechSearchDetailCallback extends IBaseCallback {

    void onTechSearchDetailLoaded(TechSearchDetail techSearchDetailResult);

}

/*
 * Callback for loading agreement or privacy text; it adds one success event to the shared loading
 * states.
 */
package com.dalterix.app.callback;

import com.dalterix.app.base.IBaseCallback;
import com.dalterix.app.bean.AgreementOrPrivacy;

public interface IAgreementOrPrivacyCallback extends IBaseCallback {

    void onAgreementAndPrivacyLoaded(AgreementOrPrivacy result);

}

/*
 * Presenter contract that fetches agreement or privacy text by a type string; callback
 * registration comes from IBasePresenter.
 */
package com.dalterix.app.presenter;

import com.dalterix.app.base.IBasePresenter;
import com.dalterix.app.callback.IAgreementOrPrivacyCallback;

public interface IAgreementOrPrivacyPresenter extends IBasePresenter<IAgreementOrPrivacyCallback> {

    void getAgreementOrPrivacy(String agreementType);
}

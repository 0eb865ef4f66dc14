/*
 * Reports a successful question submission, in addition to the shared loading states.
 */
package com.dalterix.app.callback;

import com.dalterix.app.base.IBaseCallback;
import com.dalterix.app.bean.SubmitQuestion;

public interface ISubmitQuestionCallback extends IBaseCallback {

    void onSubmitQuestionSuccess(SubmitQuestion result);

}

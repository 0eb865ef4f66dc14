/*
 * Receives the loaded WeChat service number, in addition to the shared loading, empty, error and
 * cancel events.
 */
package com.dalterix.app.callback;

import com.dalterix.app.base.IBaseCallback;
import com.dalterix.app.bean.WeChatService;

public interface IWeChatServiceCallback extends IBaseCallback {

    void onWeChatNumberLoaded(WeChatService weChatNumberResult);

}

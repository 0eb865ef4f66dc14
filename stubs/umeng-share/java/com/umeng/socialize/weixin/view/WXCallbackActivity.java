// Stand-in for WXCallbackActivity of Umeng share (com.umeng.socialize), which no registry serves;
// written from this app's callers. No WeChat calls back here, so it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Screen WeChat opens to hand back a share or sign-in result.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

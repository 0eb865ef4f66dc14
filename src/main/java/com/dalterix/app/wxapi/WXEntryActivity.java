/*
 * Relies entirely on the Umeng social SDK's inherited WXCallbackActivity to handle WeChat
 * callbacks.
 */
package com.dalterix.app.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}

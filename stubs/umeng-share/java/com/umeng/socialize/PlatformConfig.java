// Stand-in for PlatformConfig of Umeng share (com.umeng.socialize), which no registry serves;
// written from this app's callers. Nothing here reaches WeChat.
package com.umeng.socialize;

import android.util.Log;

/**
 * Holds the WeChat app keys given at start-up.
 */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
        Log.i("UMShare", "WeChat app id: " + appId);
    }
}

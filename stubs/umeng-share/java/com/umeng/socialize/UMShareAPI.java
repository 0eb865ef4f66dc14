// Stand-in for UMShareAPI of Umeng share (com.umeng.socialize), which no registry serves; written
// from this app's callers. It cannot reach WeChat: a sign-in is answered at once, as WeChat
// answers once the user agrees, with a fixed stand-in profile.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in entry: asks the platform for the user's profile.
 */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    // Umeng common looks this field up to tell a share SDK it supports (7.1.0 and later).
    private static boolean isZyb;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Calls onComplete with the keys openid, name and iconurl.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Log.i("UMShare", "sign-in asked on " + platform);
        Map<String, String> data = new HashMap<>();
        data.put("openid", "o_standin_0001");
        data.put("name", "微信用户");
        // The stand-in profile has no picture of its own.
        data.put("iconurl", "");
        listener.onComplete(platform, data);
    }
}

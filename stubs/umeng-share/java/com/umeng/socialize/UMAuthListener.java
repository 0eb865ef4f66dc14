// Stand-in for UMAuthListener of Umeng share (com.umeng.socialize), which no registry serves;
// written from this app's callers.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Receives the user's profile once a sign-in is granted.
 */
public interface UMAuthListener {

    void onComplete(SHARE_MEDIA platform, Map<String, String> data);
}

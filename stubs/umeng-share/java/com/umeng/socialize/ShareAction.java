// Stand-in for ShareAction of Umeng share (com.umeng.socialize), which no registry serves; written
// from this app's callers. It cannot reach WeChat: share keeps and logs what was asked.
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * One share of a web link to a platform; the last one shared is kept in getLastShared.
 */
public class ShareAction {

    private static ShareAction lastShared;
    private SHARE_MEDIA platform;
    private UMWeb media;

    public ShareAction(Activity activity) {
    }

    public static ShareAction getLastShared() {
        return lastShared;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public UMWeb getMedia() {
        return media;
    }

    public void share() {
        lastShared = this;
        Log.i("UMShare", "share to " + platform + ": " + media.getTitle() + " " + media.getUrl());
    }
}

/*
 * Wraps Umeng share for two WeChat jobs: sharing a web link card with a title, thumbnail and
 * description to a chat or to Moments, and fetching the user's WeChat profile to start the server
 * login. The two share methods differ only in the SHARE_MEDIA target they pass to shareLink.
 */
package com.dalterix.app.utils;

import android.app.Activity;

import com.blankj.utilcode.util.GsonUtils;
import com.dalterix.app.presenter.WeChatLoginImpl;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

/**
 * WeChat link sharing and WeChat sign-in through Umeng share.
 */
public class UMUtil {

    public static void shareWxFriendLink(Activity activity, String url, String title, int thumbRes, String description) {
        shareLink(activity, SHARE_MEDIA.WEIXIN, url, title, thumbRes, description);
    }

    public static void shareWxCircleLink(Activity activity, String url, String title, int thumbRes, String description) {
        shareLink(activity, SHARE_MEDIA.WEIXIN_CIRCLE, url, title, thumbRes, description);
    }

    private static void shareLink(Activity activity, SHARE_MEDIA platform, String url, String title, int thumbRes, String description) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        // thumbRes is a drawable or mipmap resource id, turned into the card's thumbnail.
        web.setThumb(new UMImage(activity, thumbRes));
        web.setDescription(description);
        new ShareAction(activity).setPlatform(platform).withMedia(web).share();
    }

    /**
     * The WeChat profile (openid, name, iconurl) goes to the server as a JSON string.
     */
    public static void wxLogin(Activity activity) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, Map<String, String> data) {
                // The server request starts only once Umeng returns the profile; its result
                // reaches screens through the callbacks registered on WeChatLoginImpl, not through
                // this method.
                WeChatLoginImpl.getInstance().weChatLogin(GsonUtils.toJson(data));
            }
        });
    }
}

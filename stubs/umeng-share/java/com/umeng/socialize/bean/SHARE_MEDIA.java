// Stand-in for SHARE_MEDIA of Umeng share (com.umeng.socialize), which no registry serves;
// written from this app's callers.
package com.umeng.socialize.bean;

/**
 * Share and sign-in targets: WeChat friends and WeChat moments.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}

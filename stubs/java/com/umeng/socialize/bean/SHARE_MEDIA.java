/*
 * Stand-in for Umeng share (com.umeng.socialize, not served by any registry): the share platforms
 * the app names.
 */
package com.umeng.socialize.bean;

/**
 * Only five platforms exist here; the real enum lists many more.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, MORE
}

/*
 * Stand-in for Umeng share's UMVideo (com.umeng.socialize.media, not served by any registry): a link
 * with title, description and thumbnail (see BaseMediaObject).
 */
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {
    public UMVideo(String url) {
        super(url);
    }
}

/*
 * Stand-in for Umeng share's UMusic (com.umeng.socialize.media, not served by any registry): a link
 * with title, description and thumbnail (see BaseMediaObject).
 */
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {
    public UMusic(String url) {
        super(url);
    }
}

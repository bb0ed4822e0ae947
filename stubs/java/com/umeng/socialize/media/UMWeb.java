/*
 * Stand-in for Umeng share's UMWeb (com.umeng.socialize.media, not served by any registry): a link
 * with title, description and thumbnail (see BaseMediaObject).
 */
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
        super(url);
    }
}

/*
 * Stand-in for Umeng share's UMMin (com.umeng.socialize.media, not served by any registry): a
 * WeChat mini program card; the fallback url plus the program's page path and original id.
 */
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {
    private String path;
    private String userName;

    public UMMin(String url) {
        super(url);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

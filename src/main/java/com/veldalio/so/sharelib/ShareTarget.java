/*
 * Mutable value object that pairs an int type with a platform and a user id. The constructor takes
 * them in the order type, userId, platform, which differs from the field order.
 */
package com.veldalio.so.sharelib;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareTarget {
    /**
     * Nothing here checks this against ShareManager's TYPE_ constants.
     */
    private int type;
    private SHARE_MEDIA platform;
    private String userId;

    public ShareTarget(int type, String userId, SHARE_MEDIA platform){
        this.type = type;
        this.userId = userId;
        this.platform = platform;
    }
    public int getType(){
        return type;
    }
    public SHARE_MEDIA getPlatform(){
        return platform;
    }

    public String getUserId() {
        return userId;
    }

    public void setType(int type){
        this.type = type;
    }

    public void setPlatform(SHARE_MEDIA platform){
        this.platform = platform;
    }

    public void setUserId(String userId){
        this.userId = userId;
    }
}

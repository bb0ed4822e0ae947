/*
 * Stand-in for the Getui push SDK's UnBindAliasCmdMessage (com.igexin.sdk, not served by any
 * registry): result of unBindAlias (action 10011); code "0" is success.
 */
package com.igexin.sdk.message;

public class UnBindAliasCmdMessage extends GTCmdMessage {
    public static final int ACTION = 10011;
    private String sn;
    private String code;

    public UnBindAliasCmdMessage() {
        super(ACTION);
    }

    public UnBindAliasCmdMessage(String sn, String code) {
        super(ACTION);
        this.sn = sn;
        this.code = code;
    }

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}

/*
 * Stand-in for the Getui push SDK's BindAliasCmdMessage (com.igexin.sdk, not served by any
 * registry): result of bindAlias (action 10010); code "0" is success.
 */
package com.igexin.sdk.message;

public class BindAliasCmdMessage extends GTCmdMessage {
    public static final int ACTION = 10010;
    private String sn;
    private String code;

    public BindAliasCmdMessage() {
        super(ACTION);
    }

    public BindAliasCmdMessage(String sn, String code) {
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

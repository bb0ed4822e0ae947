/*
 * Stand-in for the Getui push SDK's GTCmdMessage (com.igexin.sdk, not served by any registry): the
 * result of a command; action tells which (10006 feedback, 10010 bind alias, 10011 unbind alias).
 */
package com.igexin.sdk.message;

public class GTCmdMessage extends GTPushMessage {
    private int action;

    public GTCmdMessage() {
    }

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}

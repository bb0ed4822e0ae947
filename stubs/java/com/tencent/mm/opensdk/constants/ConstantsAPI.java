/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk). The served 6.8.34 AAR cannot be used on
 * this host: its core classes are class-file version 51 without stack map frames, so the JVM verifier
 * refuses them (VerifyError). Command type codes.
 */
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    /**
     * Only the pay command code exists here; the SDK defines many more command types.
     */
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}

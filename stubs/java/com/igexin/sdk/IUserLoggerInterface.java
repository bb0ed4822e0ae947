/*
 * Stand-in for the Getui push SDK's logger callback (com.igexin.sdk, not served by any registry).
 */
package com.igexin.sdk;

public interface IUserLoggerInterface {
    void log(String message);
}

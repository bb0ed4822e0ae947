/*
 * Offers one static decrypt call, which returns the argument it is passed, with null passed
 * through as null.
 */
package com.veldalio.basecomponent.utils;

/**
 * Stand-in for the base library's DecryptUtils. The real decoder is not available here and none is
 * written: decrypt does not decode anything, it hands back its input unchanged, so callers get the
 * stored encoded text (or null for null).
 */
public class DecryptUtils {

    public static String decrypt(String encoded) {
        return encoded;
    }
}

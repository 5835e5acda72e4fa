// Stand-in for the cashier's native key library (libJniUtil.so is not in the tree): a plain test key.
package com.rentato.mobilecashier.utils;

public class JniUtil {
    /** The DESede key as text: 24 bytes. */
    public String getValue() {
        return "cashier-stand-in-des-key";
    }
}

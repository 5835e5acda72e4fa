package com.rentato.mobilecashier.utils;

import android.util.Base64;

/**
 * Base64 without line breaks, the form DesCrypto.decrypt reads back.
 */
public class Base64Encoder {
    public String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}

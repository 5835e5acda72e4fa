// Stand-in for the native request signer com.qianbaocard.coresdk.SignUtil: an MD5 digest of what is signed.
package com.qianbaocard.coresdk;

import android.content.Context;

import java.security.MessageDigest;

public final class SignUtil {
    private SignUtil() {
    }

    /** Signs the method, the query (with its trailing '&') and the form string. */
    public static String a(Context context, String method, String query, String body) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((method + "&" + query + body).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Returns the MD5 digest of a string's UTF-8 bytes as lowercase hex, or null if the digest or
 * charset is unavailable.
 */
package com.zallavex.lesscode.core;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
    public static String md5(String str) {
        String result = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hashBytes = digest.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(hashBytes.length * 2);
            for (byte hashByte : hashBytes) {
                // Masking with 255 gives the unsigned value; values below 16 get a leading zero,
                // so byte 10 becomes "0a" and a 16-byte digest yields 32 characters.
                if ((hashByte & 255) < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(hashByte & 255));
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException exc) {
            exc.printStackTrace();
        } catch (UnsupportedEncodingException exc2) {
            exc2.printStackTrace();
        }
        return result;
    }
}

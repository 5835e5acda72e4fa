package com.telterel.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密响应体（Content-Encrypt: AES/QBSH）的解密：Base64文本，AES/ECB/PKCS5Padding
 */
public class AesUtils {
    /** 解密密钥：代码中没有给出，为空 */
    public static String key = "";

    public static String decrypt(String content) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
        return new String(cipher.doFinal(Base64.decode(content, Base64.DEFAULT)), "UTF-8");
    }
}

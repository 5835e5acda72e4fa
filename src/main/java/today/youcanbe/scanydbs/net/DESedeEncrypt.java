package today.youcanbe.scanydbs.net;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the count payload with the app key: 3DES (ECB, PKCS5) under the key's UTF-8 bytes cut
 * or zero-padded to 24, Base64 without line breaks.
 */
public class DESedeEncrypt {

    public static String encrypt(String key, String data) throws Exception {
        byte[] keyBytes = Arrays.copyOf(key.getBytes("UTF-8"), 24);
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "DESede"));
        return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}

/*
 * Encrypts and decrypts strings with DESede and Base64, using a single key string that is read
 * once when the class loads. encrypt returns Base64 ciphertext, and decrypt expects Base64 without
 * line wraps. Both return null instead of throwing when any step fails.
 */
package com.rentato.mobilecashier.utils;

import java.nio.charset.Charset;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class DesCrypto {
    /**
     * Static, so it is fetched from JniUtil once per process; its UTF-8 bytes form the key, and a
     * key of the wrong length makes init fail, which makes both methods return null.
     */
    private static String secretKey = new JniUtil().getValue();
    
	public static String encrypt(String content) {
		String encryptedBase64 = null;
		try {
			Cipher c = getCipher();
			c.init(Cipher.ENCRYPT_MODE, createKey(toBytes(secretKey,Charset.forName("UTF-8"))));
	
			byte[] encrypted  = c.doFinal(content.getBytes("UTF-8"));
			
			Base64Encoder encoder = new Base64Encoder();
			encryptedBase64 = encoder.encode(encrypted);
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return encryptedBase64;
	}

	private static Key createKey(byte[] key) {
		return new SecretKeySpec(key, "DESede");
	}

	private static Cipher getCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
		// Only the algorithm is named, so the provider's default mode and padding apply to both
		// encrypt and decrypt.
		return Cipher.getInstance("DESede");
	}

	private static byte[] toBytes(CharSequence charSequence, Charset cset) {
		if (charSequence == null) {
			return null;
		}
		return charSequence.toString().getBytes(cset);
	}

	public static String decrypt(String encryptBase64) {
		String decryptedBase64 = null;
		try {
			Cipher c = getCipher();
			c.init(Cipher.DECRYPT_MODE, createKey(toBytes(secretKey,Charset.forName("UTF-8"))));
			byte[] decrypted = c.doFinal(android.util.Base64.decode(encryptBase64.getBytes(), android.util.Base64.NO_WRAP));  
			// Decodes the plaintext with the platform default charset, while encrypt encodes it as
			// UTF-8.
			decryptedBase64 = new String(decrypted);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decryptedBase64;
	}
}

/*
 * Decrypts an AES/CBC/PKCS5-padded input stream into a named file, one chunk at a time. Any
 * failure deletes that file and is rethrown as an IOException. The method always closes the input
 * stream it is given. getKeyBytes supplies a fixed byte array.
 */
package com.dormenix.Authenticator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

public class FileDecryptor {
    /** Throws when the input can't be read or decrypted, and leaves no partial file behind. */
    public void decryptToFile(InputStream istream, Key secretKey, String ansFile) throws IOException
    {
        byte[] buffer = new byte[1024 * 8];
        FileOutputStream ostream = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The IV comes from a fixed string encoded with the platform default charset; AES
            // needs exactly 16 IV bytes or init throws, which surfaces as the IOException below.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec("0000000000123456".getBytes()));

            ostream = new FileOutputStream(ansFile);
            int last_idx;
            // read returns how many bytes it filled, so a short final read passes only that many
            // bytes to the cipher.
            while ((last_idx = istream.read(buffer)) != -1) {
                byte[] tmpOut = cipher.update(buffer, 0, last_idx);
                ostream.write(tmpOut);
                ostream.flush();
            }
            // doFinal checks and strips the padding of the last block, so a wrong key or truncated
            // input usually fails here.
            byte[] res = cipher.doFinal();
            ostream.write(res);
            ostream.flush();
        } catch (Exception e) {
            // Every exception lands here, including cipher setup and padding errors, and is
            // rethrown with its cause attached.
            new File(ansFile).delete();
            throw new IOException("Cannot decrypt to " + ansFile, e);
        } finally {
            // Close failures are only printed, so they never replace the exception thrown from the
            // catch block.
            try {
                if (istream != null) {
                    istream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (ostream != null ) {
                    ostream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Encodes a fixed string with the platform default charset and returns a new array on each
     * call.
     */
    public byte[] getKeyBytes() {
        return "KEY_PLACEHOLDER_".getBytes();
    }
}

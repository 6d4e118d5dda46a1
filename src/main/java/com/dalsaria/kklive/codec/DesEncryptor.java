/*
 * Encrypts a string with DES in CBC mode with PKCS5 padding and returns the ciphertext as
 * Base64Encoder text.
 */
package com.dalsaria.kklive.codec;

import android.annotation.SuppressLint;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesEncryptor {

    // used as both key and IV
    private static final String DES_KEY = "YOUR_KEY";

    @SuppressLint("TrulyRandom")
    public static String encrypt(String data) {
        try {
            IvParameterSpec zeroIv = new IvParameterSpec(DES_KEY.getBytes());
            SecretKeySpec key = new SecretKeySpec(DES_KEY.getBytes(), "DES");
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
            // getBytes uses the platform default charset, so the input bytes follow each device's
            // default.
            byte[] encryptedData = cipher.doFinal(data.getBytes());
            return Base64Encoder.encode(encryptedData);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}

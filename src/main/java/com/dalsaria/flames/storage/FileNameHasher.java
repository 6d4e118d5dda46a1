/*
 * Builds a file name from the URL's MD5 digest, written as a base-36 number, followed by the URL's
 * last path segment.
 */
package com.dalsaria.flames.storage;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 生成由md5和原先的文件名组成的文件名
 */

public class FileNameHasher {

    public static String encodeFileName(String url) {
        String md5 = new BigInteger(md5(url.getBytes())).abs().toString(36);
        // Example: "a/b/app.apk" gives the hash plus "app.apk"; with no "/" lastIndexOf is -1, so
        // the whole URL is appended.
        return md5 + url.substring(url.lastIndexOf("/") + 1);
    }

    private static byte[] md5(byte[] content) {

        byte[] bytes = null;

        try {
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(content);
            bytes = mdInst.digest();
        } catch (NoSuchAlgorithmException e) {

        }

        return bytes;
    }
}

/*
 * Computes the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex characters; get32MD5Str
 * just calls getMD5.
 */
package com.dravator.xinhuasdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要, 32位小写十六进制
 */
public class MD5 {

    public static String getMD5(String text) {
        try {
            // A null text throws NullPointerException here.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking to 0..255 keeps negative bytes as two digits, e.g. -1 gives "ff" and 10
                // gives "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so the checked exception is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static String get32MD5Str(String text) {
        return getMD5(text);
    }
}

/*
 * Collects small helpers used across the SDK. getBytes and getString convert with fixed UTF-8, so
 * the result does not depend on the platform's default charset, and getMD5Str hashes those same
 * UTF-8 bytes.
 */
package com.taldelor.live.core.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 字符串工具：UTF-8 编解码与 MD5
 */
public class StringUtil {

    public static String escapeNull(String str) {
        // Returns "" for null and any other string unchanged.
        return str == null ? "" : str;
    }

    /**
     * Lowercase hex MD5 of the UTF-8 bytes.
     */
    public static String getMD5Str(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(getBytes(str));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0 to 255, so each byte gives exactly two hex
                // digits: byte -1 gives "ff", and byte 10 gives "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    public static byte[] getBytes(String str) {
        // A null str throws NullPointerException here, and so does getMD5Str, which calls this.
        return str.getBytes(StandardCharsets.UTF_8);
    }

    public static String getString(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }
}

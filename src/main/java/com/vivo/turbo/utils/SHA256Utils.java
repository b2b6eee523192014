/*
 * Computes SHA-256 digests as lowercase hex strings, either of a byte array in memory or of a file
 * read in 1024-byte chunks. A null array, a missing algorithm or, for files, any exception gives
 * an empty string instead of an exception. Callers therefore check for an empty string to detect
 * failure.
 */
package com.vivo.turbo.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256工具类
 */

public class SHA256Utils {

    private static final String TAG = "SHA256Utils";
    private static final String SHA256 = "SHA-256";

    /**
     * Byte字节转SHA-256字符串
     */
    public static String byteToSHA256(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance(SHA256);
            messageDigest.reset();
            messageDigest.update(bytes);
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
        byte[] resultByteArray = messageDigest.digest();
        StringBuilder sb = new StringBuilder();
        for (byte b : resultByteArray) {
            // Masking turns a signed byte such as -1 into 255, so toHexString gives "ff" and not
            // "ffffffff". Single-digit values are padded, e.g. 10 becomes "a" and then "0a", which
            // keeps the result at 64 characters.
            int c = b & 0xFF;
            if (Integer.toHexString(c).length() == 1) {
                sb.append("0").append(Integer.toHexString(c));
            } else {
                sb.append(Integer.toHexString(c));
            }
        }
        return sb.toString();
    }

    /**
     * 文件转SHA-256字符串
     */
    public static String fileToSHA256(String filePath) {
        String sha256 = "";
        InputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(filePath);
            byte[] buffer = new byte[1024];
            int length = 0;
            MessageDigest messageDigest = MessageDigest.getInstance(SHA256);
            // The loop ends when read returns -1 at the end of the stream. The length check keeps
            // that -1 from being passed to update.
            while (length != -1) {
                length = fileInputStream.read(buffer);
                if (length > 0) {
                    messageDigest.update(buffer, 0, length);
                }
            }
            byte[] hashArray = messageDigest.digest();
            sha256 = convertHashToString(hashArray);
        } catch (Exception e) {
            sha256 = "";
        } finally {
            // The stream is closed in finally even when hashing fails. A failure to close is
            // logged and does not change the result.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                    TLog.e(TAG, e);
                }
            }
        }
        return sha256;
    }


    private static String convertHashToString(byte[] hashArray) {
        String result = "";
        for (byte hashElement : hashArray) {
            int temp = hashElement & 0xff;
            // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1. For
            // example, 10 becomes 266, which is "10a" and then "0a".
            String toHex = Integer.toString(temp + 0x100, 16).substring(1);
            result = result + toHex;
        }
        return result.toLowerCase();
    }
}

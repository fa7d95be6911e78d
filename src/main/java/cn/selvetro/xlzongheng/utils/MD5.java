/*
 * Hashes a string's UTF-8 bytes with MD5 and writes the digest as lowercase hex, either all 32
 * characters or the middle 16.
 */
package cn.selvetro.xlzongheng.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class MD5 {

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * 字符串（UTF-8）的 MD5，小写十六进制
     *
     * @param strObj 原文
     * @param is32   true 返回 32 位，false 返回中间的 16 位
     */
    public static String GetMD5Code(String strObj, boolean is32) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(strObj.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The masks undo sign extension: byte 0xA3 is -93, yet (b >> 4) & 0x0f gives 10
                // and b & 0x0f gives 3, so the pair prints as "a3".
                sb.append(HEX_DIGITS[(b >> 4) & 0x0f]);
                sb.append(HEX_DIGITS[b & 0x0f]);
            }
            String code = sb.toString();
            // Characters 8 to 23 hold the hex of digest bytes 4 to 11.
            return is32 ? code : code.substring(8, 24);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}

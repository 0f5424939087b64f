/*
 * Encrypts a string with a built-in RSA public key and returns the result as single-line Base64
 * text.
 */
package com.torretro.dangjian.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 用服务器的RSA公钥加密密码
 */
public class RSAUtil {
    /**
     * Base64 of an X.509 SubjectPublicKeyInfo structure, the form X509EncodedKeySpec expects.
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCxvtV6x3xmGHTTvU3I4f7pMXzRAEX4WrjbQf5kpnIoPyLhTbvR8CsgY+x0W5gniqMjsrP3T7BZIlv1AhchveC5RGty+4duu+e7TSTlKU+vIHRwfiGFbjKhgZX7NfgaI3MNSFzI471uX1zrcBls1VL7+xoufSUXvrYWDKNs1lwXdQIDAQAB";

    /**
     * RSA/ECB/PKCS1Padding 加密，返回Base64（NO_WRAP）；失败返回空字符串
     */
    public static String encrypt(String data) {
        try {
            // The key is rebuilt on every call; nothing is cached between calls.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS#1 padding is randomized, so the same input gives different output each time.
            // Input longer than the modulus length minus 11 bytes makes doFinal throw.
            return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

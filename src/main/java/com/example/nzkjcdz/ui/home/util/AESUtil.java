/*
 * Generates random AES keys and decrypts Base64 payloads laid out as a 16-byte IV followed by
 * AES/CBC/PKCS5 ciphertext. The UTF-8 bytes of the key string are used directly as the AES key.
 */
package com.example.nzkjcdz.ui.home.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC 工具: 随机密钥 (16 个字母数字), 解密 Base64 密文 (前 16 字节为 IV)。
 */
public class AESUtil {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Picks 16 characters uniformly from the 62 in CHARS. Because they are ASCII, they encode to
     * exactly 16 UTF-8 bytes, which is an AES-128 key that keyDecryptData accepts.
     */
    public static String generateKey() {
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /** 解密失败 (密钥为空、密文不对) 时返回 null。 */
    public static String keyDecryptData(String key, String data) {
        if (key == null || data == null) {
            return null;
        }
        try {
            byte[] all = Base64.decode(data, Base64.DEFAULT);
            // A payload of 16 bytes or fewer holds an IV but no ciphertext block, so it is
            // rejected before any cipher work.
            if (all.length <= 16) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // If the key's UTF-8 length is not 16, 24 or 32 bytes, init throws. A padding failure
            // in doFinal also throws. The catch turns both into null.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(all, 0, 16));
            return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}

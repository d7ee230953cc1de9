/*
 * Produces text that the gateway's decrypt reverses when both sides hold the same merchant key.
 */
package com.bramelio.plugin.core.a;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求报文加密：AES/ECB/PKCS5Padding，密钥为商户密钥的 MD5，结果为 Base64 文本
 */
public final class b {

    public static String a(String key, byte[] data) throws Exception {
        // MD5 always yields 16 bytes, so a key of any length becomes an AES-128 key.
        byte[] aesKey = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
        // Padding rounds up to whole 16-byte blocks: 20 data bytes give 32, and 16 bytes also give
        // 32.
        return Base64.getEncoder().encodeToString(cipher.doFinal(data));
    }
}

/*
 * Verifies a signature by hashing signSrc, "&" and key as UTF-8 with MD5, then comparing the
 * digest as lowercase hex.
 */
package com.bramelio.plugin.core.a;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 验签：签名是 signSrc + "&" + 密钥 的 MD5（小写十六进制）
 */
public final class a {

    public static boolean a(String signSrc, String signature, String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5")
                .digest((signSrc + "&" + key).getBytes(StandardCharsets.UTF_8));
        // %032x puts back the leading zeros that BigInteger drops, so the text is always 32
        // digits.
        return String.format("%032x", new BigInteger(1, digest)).equals(signature);
    }
}

/*
 * Returns the merchant key from the system property bramelio.key, or null when it is unset.
 */
package com.bramelio.plugin.conf;

/**
 * 商户密钥，取自设置 bramelio.key
 */
public final class d {

    public static String c() {
        return System.getProperty("bramelio.key");
    }
}

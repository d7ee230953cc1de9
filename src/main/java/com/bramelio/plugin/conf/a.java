/*
 * Logs an exception's toString text, its class name plus message, as a warning.
 */
package com.bramelio.plugin.conf;

import com.bramelio.plugin.log.LogUtils;

/**
 * 异常记录
 */
public final class a {

    public static void a(Exception e) {
        LogUtils.w(String.valueOf(e));
    }
}

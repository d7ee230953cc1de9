/*
 * Builds the two query URLs from the system property bramelio.server plus a fixed path; when the
 * property is unset, the base becomes the text "null".
 */
package com.bramelio.plugin.conf;

/**
 * 服务地址，根地址取自设置 bramelio.server
 */
public final class e {

    /**
     * 支付宝交易查询
     */
    public static String e() {
        return System.getProperty("bramelio.server") + "/alipay/query";
    }

    /**
     * 交易结果查询
     */
    public static String g() {
        return System.getProperty("bramelio.server") + "/trade/query";
    }
}

/*
 * Holds the service's success response code "A001", which getCode returns.
 */
package com.bramelio.plugin.conf.flags;

/**
 * Bramelio 服务的响应码
 */
public enum BRAMELIO_STATUS_CODE {
    SUCCESS("A001");

    private final String code;

    BRAMELIO_STATUS_CODE(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}

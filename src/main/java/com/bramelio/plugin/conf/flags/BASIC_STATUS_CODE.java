/*
 * Three result states, each with a one-digit string code; a_2 also copies the timeout and error
 * codes into respCode.
 */
package com.bramelio.plugin.conf.flags;

/**
 * 插件处理结果的状态
 */
public enum BASIC_STATUS_CODE {
    HANDLE_SUCCESS("0"),
    HANDLE_ERROR("1"),
    HANDLE_NET_TIME_OUT("2");

    private final String code;

    BASIC_STATUS_CODE(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}

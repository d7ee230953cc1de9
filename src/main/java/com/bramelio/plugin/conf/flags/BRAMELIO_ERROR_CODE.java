/*
 * Maps the plugin error code PE011 to its message text, which getErrorMsg returns.
 */
package com.bramelio.plugin.conf.flags;

/**
 * 插件的错误码
 */
public enum BRAMELIO_ERROR_CODE {
    PE011("验签失败");

    private final String errorMsg;

    BRAMELIO_ERROR_CODE(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}

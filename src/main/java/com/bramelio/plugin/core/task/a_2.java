/*
 * Task callback that writes progress text to the info log.
 */
package com.bramelio.plugin.core.task;

import com.bramelio.plugin.log.LogUtils;

/**
 * 插件的任务
 */
public class a_2 {

    /**
     * 显示任务进度
     */
    public void c(String progress) {
        LogUtils.i(progress);
    }
}

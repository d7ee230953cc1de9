/*
 * One task handler call: string parameters go in and one TaskMessage comes out.
 */
package com.bramelio.plugin.core.task.a.a;

import com.bramelio.plugin.core.task.dto.TaskMessage;

/**
 * 任务的处理类
 */
public interface a {
    TaskMessage a(String... params);
}

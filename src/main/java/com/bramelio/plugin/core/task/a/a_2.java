/*
 * Turns query outcomes into TaskMessage results for subclasses. Subclasses supply c, which judges
 * a parsed response map, and two abstract b overloads. b(HashMap) uses c to choose between the
 * refusal form and the success form, while l and a(String, String) give timeouts and local errors;
 * every form goes through one private builder.
 */
package com.bramelio.plugin.core.task.a;

import com.bramelio.plugin.conf.flags.BASIC_STATUS_CODE;
import com.bramelio.plugin.core.task.a.a.a;
import com.bramelio.plugin.core.task.dto.TaskMessage;

import java.util.HashMap;

/**
 * 查询类任务的基类，生成各种处理结果
 */
public abstract class a_2 implements a {

    /**
     * 查询结果的回调函数
     */
    protected final com.bramelio.plugin.core.task.a_2 task;

    public a_2(com.bramelio.plugin.core.task.a_2 task) {
        this.task = task;
    }

    /**
     * 响应是否为错误
     */
    protected abstract boolean c(HashMap resp);

    protected abstract String b(String... params);

    protected abstract String b(String url, String postData);

    /**
     * 网络通讯超时
     */
    protected final TaskMessage l() {
        // Status and respCode both come from HANDLE_NET_TIME_OUT, so respCode is "2", with
        // errorCode PE002 and no map.
        return message(BASIC_STATUS_CODE.HANDLE_NET_TIME_OUT, BASIC_STATUS_CODE.HANDLE_NET_TIME_OUT.getCode(),
                "PE002", "网络通讯超时", null);
    }

    protected final TaskMessage a(String errorCode, String errorMsg) {
        return message(BASIC_STATUS_CODE.HANDLE_ERROR, BASIC_STATUS_CODE.HANDLE_ERROR.getCode(),
                errorCode, errorMsg, null);
    }

    /**
     * 服务返回的错误
     */
    protected final TaskMessage a(HashMap resp) {
        // errorCode stays null and the whole map becomes mask; a missing key gives null, and a
        // non-String value fails the cast.
        return message(BASIC_STATUS_CODE.HANDLE_ERROR, (String) resp.get("responseCode"),
                null, (String) resp.get("responseMsg"), resp);
    }

    /**
     * 得到最终的状态
     */
    protected final TaskMessage b(HashMap resp) {
        // For example, responseCode A001 that c does not flag gives HANDLE_SUCCESS with respCode
        // A001 and the map as mask.
        if (c(resp)) {
            return a(resp);
        }
        return message(BASIC_STATUS_CODE.HANDLE_SUCCESS, (String) resp.get("responseCode"), null, null, resp);
    }

    private static TaskMessage message(BASIC_STATUS_CODE status, String respCode, String errorCode,
                                       String respMsg, HashMap mask) {
        TaskMessage message = new TaskMessage();
        message.status = status;
        message.respCode = respCode;
        message.errorCode = errorCode;
        message.respMsg = respMsg;
        // mask is the map that was passed in, not a copy.
        message.mask = mask;
        return message;
    }
}

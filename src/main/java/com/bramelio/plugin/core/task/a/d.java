package com.bramelio.plugin.core.task.a;

import com.bramelio.plugin.conf.flags.BASIC_STATUS_CODE;
import com.bramelio.plugin.core.task.a.a.a;
import com.bramelio.plugin.core.task.dto.TaskMessage;
import com.bramelio.plugin.log.LogUtils;
import com.bramelio.plugin.manager.pack.IPPackDataManager;

import java.util.HashMap;

/**
 * Bramelio 查询交易结果；网络失败或交易处理中时进行重试。
 */
public final class d implements a {

    /**
     * 查询结果的回调函数
     */
    private com.bramelio.plugin.core.task.a_2 task = null;

    /**
     * 查询结果的消息
     */
    private TaskMessage message = null;

    /**
     * 查询结果的处理类
     */
    private IPPackDataManager packDataManager = null;

    /**
     * 重试次数
     */
    private int retryCount;

    /**
     * retryCount and message are never reset, so one instance serves a single
     * query.
     */
    public d(com.bramelio.plugin.core.task.a_2 task) {
        this.task = task;
        message = new TaskMessage();
        packDataManager = IPPackDataManager.getInstance();
    }

    @Override
    public final TaskMessage a(String... params) {
        task.c("查询交易结果...");

        // Only params[0] is used, and it is sent unchanged on every retry.
        String postData = (params[0]);
        String queryResp = b(com.bramelio.plugin.conf.e.g(), postData);

        /* 网络不通异常处理 */
        if (queryResp == null) {
            // Network failures give three attempts in all, with waits of 1000 ms and then 2000 ms
            // before the retries. The count is shared with the A003/A004 retries below.
            if (retryCount >= 2) {
                message.status = BASIC_STATUS_CODE.HANDLE_NET_TIME_OUT;
                message.respCode = BASIC_STATUS_CODE.HANDLE_NET_TIME_OUT.getCode();
                message.errorCode = "PE002";
                message.respMsg = "网络通讯超时";
                return message;
            }

            /* 递增延迟时间 */
            a(1000 * ++retryCount);

            /* 如果是网络问题，进行重试 */
            return a(postData);
        }

        /* 解析响应 */
        HashMap resp = packDataManager.unpackBramelioResp(queryResp);

        /* 处理 A002 异常 */
        if (((String) resp.get("responseCode")).equals("A002")) {

            // Inside this branch errorCode is always "A002". responseMsg is expected as
            // "code#message"; a message with no '#' keeps "A002" as its code.
            String errorCode = (String) resp.get("responseCode");
            String[] respMsgs;
            if (errorCode.equals("A002") && resp.containsKey("responseMsg")) {
                String responseMsg = (String) resp.get("responseMsg");
                respMsgs = responseMsg.indexOf('#') >= 0 ? responseMsg.split("#", -1)
                        : new String[]{"A002", responseMsg};
            } else {
                respMsgs = new String[]{"A002", "未知错误"};
            }

            message.status = BASIC_STATUS_CODE.HANDLE_ERROR;
            message.respCode = errorCode /* 这里放置字符A002 */;
            message.errorCode = respMsgs[0];
            message.respMsg = respMsgs[1];
            message.mask = resp;
            return message;
        }

        HashMap copy = new HashMap();
        copy.putAll(resp);

        /* A003，A004的情况下需要进行重试 */
        String transStatus = (String) resp.get("transStatus");
        // A responseCode of null throws above; a missing transStatus gives the final state.
        if ("A003".equals(transStatus) ||
                "A004".equals(transStatus)) {

            if (retryCount >= 2) {
                // When retries run out while still pending, the last response is returned as
                // HANDLE_SUCCESS and the caller reads the pending state from mask.
                return b(copy);
            }

            /* 固定延迟时间 */
            a(200);
            retryCount++;

            /* 交易仍在处理中，进行重试 */
            return a(postData);
        }

        /* 得到最终的状态 */
        return b(copy);
    }

    private TaskMessage b(HashMap copy) {
        message.status = BASIC_STATUS_CODE.HANDLE_SUCCESS;
        message.respCode = (String) copy.get("responseCode");
        message.mask = copy;
        return message;
    }

    private static String b(String url, String postData) {
        // With a limit of 0 the loop sends once, then sleeps 1000 ms on failure before returning.
        // The service's failure text is passed back as null, like no answer.
        final int CNT_MAX = 0;

        int cnt = 0;

        String queryResp = null;

        while (cnt <= CNT_MAX) {
            queryResp = com.bramelio.plugin.utils.b.d(url, postData);

            if ((queryResp != null) &&
                    (!queryResp.equals("中小开发者HTTPS服务通讯失败"))) {
                LogUtils.i("接收到原报文: " + queryResp);
                return queryResp;
            }

            LogUtils.i("重发消息次数:" + (cnt + 1));
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            cnt++;
        }

        return null;
    }

    private static void a(int delayTime) {
        try {
            Thread.sleep(delayTime);
        } catch (InterruptedException e) {
            LogUtils.w("延迟时间方法异常");
        }
    }
}

/*
 * Queries a transaction result, retrying on no answer or a pending status, and returns a
 * TaskMessage. The request text is processed once through com.bramelio.plugin.core.a.b.a, posted,
 * unpacked, and passed with its "signature" field to a.a; responseCode and then tradeStatus pick
 * the outcome. Each retry calls a() recursively and shares retryCount and encrypted, so one
 * instance serves one query.
 */
package com.bramelio.plugin.core.task.a;

import com.bramelio.plugin.conf.flags.BRAMELIO_ERROR_CODE;
import com.bramelio.plugin.conf.flags.BRAMELIO_STATUS_CODE;
import com.bramelio.plugin.core.a.a;
import com.bramelio.plugin.core.task.dto.TaskMessage;
import com.bramelio.plugin.log.LogUtils;
import com.bramelio.plugin.manager.pack.IPPackDataManager;

import java.util.HashMap;

/**
 * 支付宝功能查询交易
 */
public final class e extends a_2 {

    /**
     * 重试次数
     */
    private int retryCount;

    /**
     * 请求报文是否已用密钥处理过
     */
    private boolean encrypted;

    public e(com.bramelio.plugin.core.task.a_2 task) {
        super(task);
    }

    @Override
    public final TaskMessage a(String... params) {
        try {
            task.c("查询交易结果...");

            /* 重试时请求报文已经处理过 */
            String reqData = (params[0]);
            // A retry passes the already processed text back in, and encrypted keeps it from being
            // processed a second time.
            if (!encrypted) {
                String encryptResult = com.bramelio.plugin.core.a.b.a(com.bramelio.plugin.conf.d.c(), reqData.getBytes());
                reqData = encryptResult;
                encrypted = true;
            }

            LogUtils.i("请求的原始报文 = " + reqData);
            String queryResp = b(com.bramelio.plugin.conf.e.e(), reqData);

            /* 网络不通异常处理，重试网络交互 */
            if (queryResp == null) {
                // Both retry branches share retryCount, so at most three sends happen; with no
                // answer the waits are 100 ms and then 200 ms, on top of the 1000 ms sleep inside
                // b after each failed send.
                if (retryCount >= 2) {
                    return l();
                }

                /* 如果是网络问题，进行重试 */
                a(100 * ++retryCount);
                return a(reqData);
            }

            /* 解析响应报文 */
            HashMap resp = IPPackDataManager.unpackAlipayisvResp(queryResp);

            /* 进行验签 */
            String signSrc = IPPackDataManager.packToCheckSign(resp);
            LogUtils.i("验签的报文 = " + signSrc);

            if (a.a(signSrc, (String) resp.get("signature"), com.bramelio.plugin.conf.d.c()) == false) {
                return a(BRAMELIO_ERROR_CODE.PE011.name(),
                        BRAMELIO_ERROR_CODE.PE011.getErrorMsg());
            }

            /* 先确定结果 */
            if (!"A001".equals(resp.get("responseCode"))) {
                // Any responseCode other than "A001", a missing one included, ends the query here
                // before tradeStatus is read.
                return a(resp);
            }

            /* 再确定解析交易结果 */
            String transStatus = (String) resp.get("tradeStatus");
            if ("A003".equals(transStatus) || "A004".equals(transStatus)) {
                if (retryCount >= 2) {
                    return b(resp);
                }

                /* 交易仍在处理中，进行重试 */
                a(200);
                retryCount++;
                return a(reqData);
            }

            /* 得到最终的状态 */
            return b(resp);

        } catch (Exception e) {
            // Any exception, such as a ClassCastException from the map reads above, ends in l().
            e.printStackTrace();
            com.bramelio.plugin.conf.a.a(e);
            return l();
        }
    }

    @Override
    protected final boolean c(HashMap resp) {
        // True when responseCode differs from the SUCCESS code; a missing responseCode throws
        // NullPointerException.
        return !((String) resp.get("responseCode"))
                .equals(BRAMELIO_STATUS_CODE.SUCCESS.getCode());
    }

    @Override
    protected final String b(String... params) {
        return null;
    }

    @Override
    protected final String b(String url, String postData) {
        int cnt = 0;
        int maxRetry = 0;

        String queryResp = null;

        // With maxRetry 0 this posts once; the helper's failure text is treated as null, the same
        // as no answer.
        while (cnt <= maxRetry) {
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

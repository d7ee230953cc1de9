/*
 * Calls d and e with request text against a local Gateway HTTP server and checks each TaskMessage
 * they return. Every test gets a fresh gateway keyed with "merchant-key", which is stopped
 * afterwards. The cases cover a set status, the default unpaid A004, refusals, a wrong signing
 * key, and a failing or absent server.
 */
package com.bramelio.plugin.core.task.a;

import static org.junit.Assert.assertEquals;

import com.bramelio.gateway.Gateway;
import com.bramelio.plugin.conf.flags.BASIC_STATUS_CODE;
import com.bramelio.plugin.core.task.dto.TaskMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TradeQueryTest {

    private final com.bramelio.plugin.core.task.a_2 task = new com.bramelio.plugin.core.task.a_2();
    private Gateway gateway;

    @Before
    public void startGateway() throws Exception {
        // bramelio.key matches the gateway's key, which decrypts alipay requests and signs alipay
        // answers; bramelio.server is set before any request is made.
        gateway = new Gateway("merchant-key");
        System.setProperty("bramelio.key", "merchant-key");
        System.setProperty("bramelio.server", gateway.address());
    }

    @After
    public void stopGateway() {
        gateway.stop();
    }

    @Test
    public void tradeQueryGivesTheStatusSet() {
        // Order 42 now answers A001 instead of the default A004.
        gateway.setStatus("42", "A001");
        TaskMessage result = new d(task).a("orderNo=42");
        assertEquals(BASIC_STATUS_CODE.HANDLE_SUCCESS, result.status);
        assertEquals("A001", result.respCode);
        // The trade path names its status field transStatus, and the alipay path names it
        // tradeStatus.
        assertEquals("A001", result.mask.get("transStatus"));
    }

    @Test
    public void alipayQueryGivesTheStatusSet() {
        gateway.setStatus("42", "A001");
        TaskMessage result = new e(task).a("orderNo=42");
        assertEquals(BASIC_STATUS_CODE.HANDLE_SUCCESS, result.status);
        assertEquals("A001", result.mask.get("tradeStatus"));
    }

    @Test
    public void unpaidOrderComesBackPendingAfterRetries() {
        // Order 43 was never set, so both paths answer A004.
        TaskMessage trade = new d(task).a("orderNo=43");
        TaskMessage alipay = new e(task).a("orderNo=43");
        assertEquals(BASIC_STATUS_CODE.HANDLE_SUCCESS, trade.status);
        assertEquals("A004", trade.mask.get("transStatus"));
        assertEquals(BASIC_STATUS_CODE.HANDLE_SUCCESS, alipay.status);
        assertEquals("A004", alipay.mask.get("tradeStatus"));
    }

    @Test
    public void errorAnswersAreSplitOrRefused() {
        // With no orderNo, the gateway refuses with A002 and "PE001#缺少订单号"; the test expects PE001
        // as errorCode and the rest as respMsg.
        TaskMessage trade = new d(task).a("merchantNo=9");
        assertEquals(BASIC_STATUS_CODE.HANDLE_ERROR, trade.status);
        assertEquals("A002", trade.respCode);
        assertEquals("PE001", trade.errorCode);
        assertEquals("缺少订单号", trade.respMsg);

        TaskMessage alipay = new e(task).a("merchantNo=9");
        assertEquals(BASIC_STATUS_CODE.HANDLE_ERROR, alipay.status);
        assertEquals("A002", alipay.respCode);

        // Only alipay answers carry a signature, so only e sees the key mismatch, and PE011 is
        // expected.
        gateway.setSigningKey("another-key");
        TaskMessage unsigned = new e(task).a("orderNo=42");
        assertEquals(BASIC_STATUS_CODE.HANDLE_ERROR, unsigned.status);
        assertEquals("PE011", unsigned.errorCode);

        // A message without "#" is expected to leave A002 itself as errorCode.
        gateway.setRefusal("A002", "缺少订单号");
        assertEquals("A002", new d(task).a("merchantNo=9").errorCode);
        gateway.setRefusal("A005", "PE003#商户未开通");
        assertEquals("A005", new d(task).a("merchantNo=9").respCode);
    }

    @Test
    public void failedAnswerOrNoServerGivesTheTimeout() {
        // The gateway answers 400 to "orderNo", which has no value.
        for (String request : new String[]{"orderNo", "orderNo=42"}) {
            // The first pass reaches the running gateway; after the stop, nothing is listening.
            // Both passes must end as a timeout with PE002.
            for (TaskMessage result : new TaskMessage[]{new d(task).a(request), new e(task).a(request)}) {
                assertEquals(BASIC_STATUS_CODE.HANDLE_NET_TIME_OUT, result.status);
                assertEquals("PE002", result.errorCode);
            }
            gateway.stop();
        }
    }
}

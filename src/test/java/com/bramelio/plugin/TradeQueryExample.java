package com.bramelio.plugin;

import com.bramelio.gateway.Gateway;
import com.bramelio.plugin.core.task.a.d;
import com.bramelio.plugin.core.task.a.e;
import com.bramelio.plugin.core.task.a_2;
import com.bramelio.plugin.core.task.dto.TaskMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs both trade queries by hand (see README) against the gateway stand-in made with
 * -Dbramelio.key, on the -Dquery input, and prints each result.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeQueryExample {

    @Test
    public void run() throws Exception {
        Gateway gateway = new Gateway(System.getProperty("bramelio.key"));
        // This must be set before the queries, because each URL is read from this property at call
        // time.
        System.setProperty("bramelio.server", gateway.address());
        // An unset -Dquery passes null to both queries.
        String query = System.getProperty("query");
        // Each query gets a new task, and its progress goes only to the log.
        print("trade query (d)", new d(new a_2()).a(query));
        print("alipay query (e)", new e(new a_2()).a(query));
        gateway.stop();
    }

    private static void print(String name, TaskMessage result) {
        System.out.println(name + ": status=" + result.status + " respCode=" + result.respCode
                + " errorCode=" + result.errorCode + " respMsg=" + result.respMsg + " mask=" + result.mask);
    }
}

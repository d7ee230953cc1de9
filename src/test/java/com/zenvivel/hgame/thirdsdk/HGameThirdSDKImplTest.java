/*
 * Tests HGameThirdSDKImpl by acting as its HGameResultCallback and recording each callback as a
 * word in results, while VqsManager's calls list shows what reaches the channel side. Before each
 * test, the shared VqsManager is reset and a fresh adapter is built and initialised, so results
 * starts with "init".
 */
package com.zenvivel.hgame.thirdsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vqs456.sdk.VqsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HGameThirdSDKImplTest implements HGameResultCallback {

    private final List<String> results = new ArrayList<String>();
    /**
     * All tests share one instance, which is why joinAsTheGame resets calls and the account.
     */
    private final VqsManager vqs = VqsManager.getInstance();
    private HGameThirdSDKImpl sdk;

    @Before
    public void joinAsTheGame() {
        vqs.calls.clear();
        vqs.setAccount(null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = new HGameThirdSDKImpl(activity, this, "{}");
        sdk.init();
    }

    @Test
    public void initReportsSuccess() {
        assertEquals(Arrays.asList("init"), results);
    }

    @Test
    public void loginReportsTheAccountOrFails() {
        // There is no account yet, so this login fails; once alice is set, the next one succeeds,
        // giving init, loginFail, then the login URL.
        sdk.login();
        vqs.setAccount("alice");
        sdk.login();
        assertEquals("loginFail", results.get(1));
        String url = results.get(2);
        // VqsManager's sign is the hex hashCode of the account plus the time in seconds.
        assertTrue(url, url.startsWith("login ?") && url.contains("uid=alice")
                && url.contains("sign=") && url.contains("time="));
    }

    @Test
    public void payHandsTheFieldsOnAndIsUnpaidUnlessSet() {
        String payData = "{\"orderId\":\"7\",\"productName\":\"Gem\",\"amount\":\"6\",\"ext\":\"x\"}";
        // Pay answers unpaid by default; setNextPayResult covers one Pay only, because VqsManager
        // resets it to FAILURE after use.
        sdk.pay(payData);
        vqs.setNextPayResult(VqsManager.PayResult.SUCCESS);
        sdk.pay(payData);
        vqs.setNextPayResult(VqsManager.PayResult.CANCEL);
        sdk.pay(payData);
        // Pay records amount, productName, orderId and ext in that order, so this JSON gives
        // Pay[6, Gem, 7, x].
        assertEquals("Pay[6, Gem, 7, x]", vqs.calls.get(0));
        assertEquals(Arrays.asList("init", "payFail", "paySuccess", "payCancel"), results);
    }

    @Test
    public void onlyCreateAndLoginRolesReachTheSdk() {
        // Types 0 to 2 are reported, but only r0 and r1 are expected to reach setGameInfo.
        for (int type = 0; type <= 2; type++) {
            sdk.reportRoleInfo("{\"serverid\":\"s1\",\"servername\":\"North\",\"roleid\":\"r" + type
                    + "\",\"rolename\":\"Ann\",\"rolelevel\":12,\"type\":" + type + "}");
        }
        // rolelevel 12 arrives as the text "12", and the other slots are expected to be empty
        // strings.
        assertEquals(Arrays.asList("setGameInfo[r0, Ann, , 12, , , , , North]",
                "setGameInfo[r1, Ann, , 12, , , , , North]"), vqs.calls);
    }

    @Test
    public void lifecycleReachesTheSdk() {
        sdk.onResume();
        sdk.onPause();
        sdk.onStop();
        sdk.onDestroy();
        // Lifecycle calls take no arguments, so each is recorded with empty brackets.
        assertEquals(Arrays.asList("onResume[]", "onPause[]", "onStop[]", "onDestroy[]"), vqs.calls);
    }

    @Test
    public void exitReportsExit() {
        sdk.exitApplication();
        assertEquals(Arrays.asList("init", "exit"), results);
    }

    @Override
    public void onInitSuccess() {
        results.add("init");
    }

    @Override
    public void onLoginSuccess(HGameThirdSDKImpl.PTLoginData loginData) {
        results.add("login " + loginData.toUrl());
    }

    @Override
    public void onLoginFail() {
        results.add("loginFail");
    }

    @Override
    public void onPaySuccess() {
        results.add("paySuccess");
    }

    @Override
    public void onPayFail() {
        results.add("payFail");
    }

    @Override
    public void onPayCancel() {
        results.add("payCancel");
    }

    @Override
    public void onExit() {
        results.add("exit");
    }
}

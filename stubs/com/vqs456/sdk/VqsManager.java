// Stand-in for the channel SDK, a sign-in and billing service that is not rebuilt; see README.
// It signs in the account its caller set, answers every Pay as unpaid unless a test's own call
// set another result, and keeps and prints what the game hands it.
package com.vqs456.sdk;

import android.app.Activity;

import com.vqs456.sdk.http.LoginListener;
import com.vqs456.sdk.http.PayListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VqsManager {

    public enum PayResult { FAILURE, SUCCESS, CANCEL }

    private static final VqsManager INSTANCE = new VqsManager();

    /** One line for each Pay, setGameInfo and lifecycle call, in order. */
    public final List<String> calls = new ArrayList<String>();

    private LoginListener loginListener;
    private PayListener payListener;
    private String account;
    private PayResult nextPayResult = PayResult.FAILURE;

    public static VqsManager getInstance() {
        return INSTANCE;
    }

    /** The account that login() signs in; null makes it fail. */
    public void setAccount(String account) {
        this.account = account;
    }

    /** A test's own call: the answer of the next Pay only. */
    public void setNextPayResult(PayResult result) {
        nextPayResult = result;
    }

    public void init(Activity activity, LoginListener loginListener, PayListener payListener) {
        this.loginListener = loginListener;
        this.payListener = payListener;
    }

    public void login() {
        if (account == null) {
            loginListener.LoginFailure("no account signed in");
            return;
        }
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = Integer.toHexString((account + time).hashCode());
        loginListener.LoginSuccess("vqs", account, "token-" + account, time, sign);
    }

    public void Pay(String amount, String productName, String orderId, String ext) {
        record("Pay", amount, productName, orderId, ext);
        PayResult result = nextPayResult;
        nextPayResult = PayResult.FAILURE;
        if (result == PayResult.SUCCESS) {
            payListener.PaySuccess(orderId);
        } else if (result == PayResult.CANCEL) {
            payListener.PayCancel(orderId);
        } else {
            payListener.PayFailure(orderId);
        }
    }

    public void setGameInfo(String roleId, String roleName, String a3, String roleLevel, String a5,
                            String a6, String a7, String a8, String serverName) {
        record("setGameInfo", roleId, roleName, a3, roleLevel, a5, a6, a7, a8, serverName);
    }

    public void onResume() {
        record("onResume");
    }

    public void onPause() {
        record("onPause");
    }

    public void onStop() {
        record("onStop");
    }

    public void onDestroy() {
        record("onDestroy");
    }

    private void record(String call, String... args) {
        String line = call + Arrays.toString(args);
        calls.add(line);
        System.out.println("VqsManager." + line);
    }
}

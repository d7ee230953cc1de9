/*
 * Drives HGameThirdSDKImpl in a game's order on a Robolectric activity and prints each callback.
 * The account, the pay JSON and the role JSON come from system properties. With no account,
 * VqsManager's login fails, and every Pay answers unpaid because nothing sets another result.
 */
package com.zenvivel.hgame.thirdsdk;

import android.app.Activity;

import com.vqs456.sdk.VqsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's part, run by hand (see README): joins the adapter as the game does and prints each
 * result. Input: -Daccount (unset: login fails), -Dpay and -Drole (JSON).
 */
@RunWith(RobolectricTestRunner.class)
public class GameHostExample {

    @Test
    public void run() {
        // setup() takes the activity through create, start and resume, so the adapter gets a live
        // Activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // VqsManager is a singleton, so this account is the one its login signs in; null leads to
        // LoginFailure.
        VqsManager.getInstance().setAccount(System.getProperty("account"));
        HGameThirdSDKImpl sdk = new HGameThirdSDKImpl(activity, new HGameResultCallback() {
            @Override
            public void onInitSuccess() {
                System.out.println("init: success");
            }

            @Override
            public void onLoginSuccess(HGameThirdSDKImpl.PTLoginData loginData) {
                System.out.println("login: success " + loginData.toUrl());
            }

            @Override
            public void onLoginFail() {
                System.out.println("login: failed");
            }

            @Override
            public void onPaySuccess() {
                System.out.println("pay: paid");
            }

            @Override
            public void onPayFail() {
                System.out.println("pay: failed (unpaid)");
            }

            @Override
            public void onPayCancel() {
                System.out.println("pay: cancelled");
            }

            @Override
            public void onExit() {
                System.out.println("exit");
            }
        }, null);
        sdk.init();
        sdk.onResume();
        sdk.login();
        // An unset -Dpay or -Drole gives null, and that null is passed on as it is.
        sdk.pay(System.getProperty("pay"));
        sdk.reportRoleInfo(System.getProperty("role"));
        sdk.onPause();
        sdk.onStop();
        sdk.onDestroy();
        sdk.exitApplication();
    }
}

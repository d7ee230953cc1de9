/*
 * Declares what a game calls on a channel adapter: Android application and activity lifecycle
 * hooks, setup, login and account switching, pay, role reports and exit. Every method returns
 * void, so outcomes reach the game through HGameResultCallback.
 */
package com.zenvivel.hgame.thirdsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * What the game calls on a channel SDK adapter.
 */
public interface HGameThirdSDK {

    void attachBaseContext(Application context);

    void initInApplication(Application app);

    void onCreate(Activity context, Bundle savedInstanceState);

    void init();

    void initLogin();

    void initPay();

    void login();

    void relogin();

    void switchAccount();

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onApplicationConfigurationChanged(Configuration configuration);

    void onConfigurationChanged(Configuration configuration);

    /**
     * The tests pass pay and role data as JSON text, for example with the fields orderId,
     * productName, amount and ext.
     */
    void pay(String payData);

    void reportRoleInfo(String roleInfo);

    void exitApplication();
}

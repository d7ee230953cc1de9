/*
 * Adapts the host game's HGameThirdSDK calls to the VqsManager singleton: resume, pause, stop and
 * destroy are forwarded, login and pay are delegated, and init registers listeners that turn the
 * SDK's login and pay results into HGameResultCallback calls. Payment and role JSON from the game
 * is parsed with Gson into the inner classes, whose payment keys come from BuildConfig constants.
 * The callback and Activity are set only by the three-argument constructor, and login and pay
 * results reach the game only after init has registered the listeners.
 */
package com.zenvivel.hgame.thirdsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.vqs456.sdk.VqsManager;
import com.vqs456.sdk.http.LoginListener;
import com.vqs456.sdk.http.PayListener;

import java.util.HashMap;
import java.util.Map;

public class HGameThirdSDKImpl implements HGameThirdSDK {

    private String mConfigJsonStr;
    private PTConfig mConfig;
    private Activity mContext;
    private HGameResultCallback mResultCallback;

    public HGameThirdSDKImpl(Activity context,
                             HGameResultCallback resultCall,
                             String configJsonStr) {
        mResultCallback = resultCall;
        mContext = context;
        mConfigJsonStr = configJsonStr;
        mConfig = parseConfig(configJsonStr);
    }

    /**
     * Leaves every field null; init and exitApplication call mResultCallback, so they need the
     * three-argument constructor.
     */
    public HGameThirdSDKImpl() {

    }

    @Override
    public void attachBaseContext(Application context) {

    }

    @Override
    public void initInApplication(Application app) {

    }

    @Override
    public void onCreate(Activity context, Bundle savedInstanceState) {

    }

    @Override
    public void init() {
        VqsManager.getInstance().init(mContext, new LoginListener() {
            @Override
            public void LoginSuccess(String channel, String uid, String token, String time, String sign) {
                // The channel and token from the SDK are dropped; the keys "uid", "sign" and
                // "time" match BuildConfig's LOGIN_ values.
                PTLoginData loginData = new PTLoginData();
                loginData.setValue("uid", uid);
                loginData.setValue("sign", sign);
                loginData.setValue("time", time);
                mResultCallback.onLoginSuccess(loginData);
            }

            @Override
            public void LoginFailure(String s) {
                mResultCallback.onLoginFail();
            }
        }, new PayListener() {
            @Override
            public void PaySuccess(String s) {
                // The SDK's message strings for success, failure and cancel are not passed on to
                // the game.
                mResultCallback.onPaySuccess();
            }

            @Override
            public void PayFailure(String s) {
                mResultCallback.onPayFail();
            }

            @Override
            public void PayCancel(String s) {
                mResultCallback.onPayCancel();
            }
        });
        // Reported as soon as VqsManager.init returns, without waiting on any SDK callback.
        mResultCallback.onInitSuccess();
    }

    @Override
    public void initLogin() {

    }

    @Override
    public void initPay() {

    }

    @Override
    public void login() {
        VqsManager.getInstance().login();
    }

    @Override
    public void relogin() {

    }

    @Override
    public void switchAccount() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onResume() {
        VqsManager.getInstance().onResume();
    }

    @Override
    public void onPause() {
        VqsManager.getInstance().onPause();
    }

    @Override
    public void onStop() {
        VqsManager.getInstance().onStop();
    }

    @Override
    public void onDestroy() {
        VqsManager.getInstance().onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onApplicationConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void pay(String payData) {

        // Fields map from the keys "orderId", "productName", "amount" and "ext"; for example
        // {"orderId":"42","amount":"6"} yields amount "6" with null productName and ext. A null or
        // empty payData makes Gson return null, so the next line throws NullPointerException.
        PTPayData payDs = new Gson().fromJson(payData, PTPayData.class);
        VqsManager.getInstance().Pay(payDs.amount,
                payDs.productName,payDs.orderId,payDs.ext);
    }

    @Override
    public void reportRoleInfo(String roleInfo) {
        PTRoleInfo roleInfo1 = new Gson().fromJson(roleInfo, PTRoleInfo.class);
        // Only create (1) and login (0) reports reach the SDK; upgrade (2) is ignored, and JSON
        // without "type" leaves 0 and counts as login.
        if(roleInfo1.type == PTRoleInfo.ROLE_TYPE_CREATE || roleInfo1.type == PTRoleInfo.ROLE_TYPE_LOGIN){
            // The level is sent as text, so 35 becomes "35", with empty strings in the slots this
            // adapter does not fill.
            VqsManager.getInstance().setGameInfo(roleInfo1.roleid,roleInfo1.rolename,"",String.valueOf(roleInfo1.rolelevel),"","","","",roleInfo1.servername);
        }
    }

    @Override
    public void exitApplication() {
        mResultCallback.onExit();
    }

    private PTConfig parseConfig(String jsonConfig) {
        // Null or empty input gives a null config instead of reaching Gson.
        if (TextUtils.isEmpty(jsonConfig)) return null;

        PTConfig config = new Gson().fromJson(jsonConfig, PTConfig.class);
        return config;
    }

    public class PTConfig {

    }

    public class PTPayData {
        @SerializedName(BuildConfig.PAY_ORDERID)
        public String orderId;

        @SerializedName(BuildConfig.PAY_PRODUCTNAME)
        public String productName;

        @SerializedName(BuildConfig.PAY_AMOUNT)
        public String amount;

        @SerializedName(BuildConfig.PAY_EXT)
        public String ext;
    }

    public class PTRoleInfo {

        public static final int ROLE_TYPE_LOGIN = 0;
        public static final int ROLE_TYPE_CREATE = 0x01;
        public static final int ROLE_TYPE_UPGRADE = 0x02;

        @SerializedName("serverid")
        public String serverid = "";

        @SerializedName("servername")
        public String servername = "";

        @SerializedName("roleid")
        public String roleid = "";

        @SerializedName("rolename")
        public String rolename = "";

        @SerializedName("rolelevel")
        public int rolelevel;

        @SerializedName("type")
        public int type;
    }

    public class PTLoginData {

        private HashMap<String, String> keyValueMap = new HashMap<String, String>();

        public void setValue(String key, String value) {
            keyValueMap.put(key, value);
        }

        /**
         * Joins the pairs as a query string in HashMap order, "?" before the first and "&" before
         * each later one; uid=7 alone gives "?uid=7" and an empty map gives "". Keys and values
         * are appended without URL encoding.
         */
        public String toUrl() {
            int i = 0;
            StringBuffer buffer = new StringBuffer();

            for (Map.Entry<String, String> entry : keyValueMap.entrySet()) {
                if (i++ == 0) {
                    buffer.append("?");
                } else {
                    buffer.append("&");
                }

                buffer.append(entry.getKey())
                        .append("=")
                        .append(entry.getValue());
            }
            return buffer.toString();
        }
    }
}

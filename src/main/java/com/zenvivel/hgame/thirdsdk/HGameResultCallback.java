package com.zenvivel.hgame.thirdsdk;

/**
 * The game's side: where the adapter reports each result.
 */
public interface HGameResultCallback {

    void onInitSuccess();

    void onLoginSuccess(HGameThirdSDKImpl.PTLoginData loginData);

    void onLoginFail();

    /**
     * Each pay ends in one of these three callbacks.
     */
    void onPaySuccess();

    void onPayFail();

    void onPayCancel();

    void onExit();
}

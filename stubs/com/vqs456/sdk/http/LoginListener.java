// Stand-in for the channel SDK's login listener; see README.
package com.vqs456.sdk.http;

public interface LoginListener {

    void LoginSuccess(String channel, String uid, String token, String time, String sign);

    void LoginFailure(String msg);
}

// Stand-in for the channel SDK's pay listener; see README.
package com.vqs456.sdk.http;

public interface PayListener {

    void PaySuccess(String msg);

    void PayFailure(String msg);

    void PayCancel(String msg);
}

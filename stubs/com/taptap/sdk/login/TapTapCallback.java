/*
 * Stand-in for the TapTap SDK's callback (sign-in services are not rebuilt here).
 */
package com.taptap.sdk.login;

public interface TapTapCallback<T> {

    void onSuccess(T result);

    void onCancel();

    void onFail(Exception e);
}

/*
 * Stand-in for the TapTap SDK's signed-in account (sign-in services are not rebuilt here).
 */
package com.taptap.sdk.login;

public class TapTapAccount {

    public final String openId;
    public final String name;
    public final String avatar;

    TapTapAccount(String openId, String name, String avatar) {
        this.openId = openId;
        this.name = name;
        this.avatar = avatar;
    }
}

/*
 * Stand-in for the TapTap SDK's sign-in (sign-in services are not rebuilt here). Sign-in always
 * succeeds, with an account whose ids it makes then; the account is kept, as the SDK keeps its
 * token, until sign-out.
 */
package com.taptap.sdk.login;

import android.app.Activity;

import java.util.UUID;

public class TapTapLogin {

    private static TapTapAccount current;

    /**
     * Ignores activity and scopes and never cancels or fails, unlike the SDK's sign-in.
     */
    public static void loginWithScopes(Activity activity, String[] scopes, TapTapCallback<TapTapAccount> callback) {
        String openId = UUID.randomUUID().toString();
        current = new TapTapAccount(openId, "TapTap-" + openId.substring(0, 6),
                "https://avatar.example/" + openId + ".png");
        callback.onSuccess(current);
    }

    public static TapTapAccount getCurrentTapAccount() {
        return current;
    }

    public static void logout() {
        current = null;
    }
}

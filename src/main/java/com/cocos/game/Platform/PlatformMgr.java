/*
 * Wraps TapTap for the game: login and trySilentLogin both end in GameApplication.onEventGame,
 * which the script receives as onEnterGame, while the getters look up the current TapTap account
 * on every call instead of caching it. getUid reads the device id from the preferences file
 * PrivacyActivity writes, and report passes tracking events through unchanged. The single instance
 * holds no fields, so all state lives in the TapTap SDK and shared preferences.
 */
package com.cocos.game.Platform;

import android.content.Context;
import android.util.Log;

import com.cocos.game.AppActivity;
import com.cocos.game.GameApplication;
import com.taptap.sdk.core.TapTapEvent;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapCallback;
import com.taptap.sdk.login.TapTapLogin;

import org.json.JSONObject;

/**
 * TapTap 渠道 (channel 4): sign-in, the player's ids and event tracking.
 */
public class PlatformMgr {

    public static final PlatformMgr instance = new PlatformMgr();

    /** Signs in on TapTap; on success the script enters the game. */
    public void login() {
        // Needs AppActivity to exist already, since getInstance is the activity the sign-in runs
        // from.
        TapTapLogin.loginWithScopes(AppActivity.getInstance(), new String[]{"public_profile"},
                new TapTapCallback<TapTapAccount>() {
                    @Override
                    public void onSuccess(TapTapAccount tapAccount) {
                        GameApplication.ins.onEventGame();
                    }

                    @Override
                    public void onCancel() {
                        // A cancel, like a failure below, is only logged, so the script gets no
                        // answer for this login request.
                        Log.d("MapStory", "login canceled");
                    }

                    @Override
                    public void onFail(Exception e) {
                        Log.e("MapStory", "login failed", e);
                    }
                });
    }

    /** Enters the game with the account TapTap still holds, without asking; with none, nothing happens. */
    public void trySilentLogin() {
        // Relies on TapTap keeping the account until logout; GameApplicationTest checks that
        // gameReady enters the game only before logout.
        if (TapTapLogin.getCurrentTapAccount() != null) {
            GameApplication.ins.onEventGame();
        }
    }

    public void logout() {
        TapTapLogin.logout();
    }

    /** The device id that PrivacyActivity made on the first launch. */
    public String getUid() {
        // The file and key names must match the ones PrivacyActivity writes; the result is null
        // when no id has been saved yet.
        return GameApplication.ins.getSharedPreferences("YiQian_Mapstory_PrefsFile", Context.MODE_PRIVATE)
                .getString("YiQian_Mapstory_Uid", null);
    }

    /** The signed-in account's id, head icon and nickname; null when signed out. */
    public String getPlatformUid() {
        TapTapAccount account = TapTapLogin.getCurrentTapAccount();
        // After logout the account is null, so this and the next two getters all return null.
        return account == null ? null : account.openId;
    }

    public String getHeadIcon() {
        TapTapAccount account = TapTapLogin.getCurrentTapAccount();
        return account == null ? null : account.avatar;
    }

    public String getNickName() {
        TapTapAccount account = TapTapLogin.getCurrentTapAccount();
        return account == null ? null : account.name;
    }

    public void report(String title, JSONObject properties) {
        // The properties are passed as they are; GameApplicationTest expects the TapTapEvent log
        // message to start with the title and contain each property.
        TapTapEvent.logEvent(title, properties);
    }
}

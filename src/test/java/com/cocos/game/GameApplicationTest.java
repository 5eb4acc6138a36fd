/*
 * Drives GameApplication the way the game script does: each test sends named events through
 * JsbBridgeWrapper, idles the main looper so posted work and SDK callbacks run, then reads the
 * answers the app sent back to the four registered script events. The events and answers lists
 * grow together, so one index picks a matching pair. The expected values rest on
 * AsyncCustomEndpoints echoing each call and ATRewardVideoAd loading every non-empty placement.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cocos.game.Activity.PrivacyActivity;
import com.cocos.lib.JsbBridgeWrapper;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The script events, sent and answered through JsbBridgeWrapper as the game's script does. */
@RunWith(RobolectricTestRunner.class)
public class GameApplicationTest {

    /**
     * Both lists are appended in the same listener call, so answers.get(i) belongs to
     * events.get(i).
     */
    private final List<String> events = new ArrayList<>();
    private final List<String> answers = new ArrayList<>();
    private AppActivity game;

    @Before
    public void startGame() {
        // A created AppActivity comes first, because the app's helpers reach the screen through
        // AppActivity.getInstance.
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
        for (String event : new String[]{"onShowRewardAd", "onCallRemoteFunction", "onEnterGame", "onGetUserInfo"}) {
            // Only these four event names are recorded; anything else the app sends the script is
            // not captured.
            JsbBridgeWrapper.getInstance().addNativeEventListener(event, arg -> {
                events.add(event);
                answers.add(arg);
            });
        }
    }

    private void send(String event, String data) {
        JsbBridgeWrapper.getInstance().dispatchEventToNative(event, data);
        // Runs the handlers posted to the main looper, such as the cloud-function answer and
        // toasts; without it those answers would not have arrived yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JSONObject answer(int index) throws Exception {
        return new JSONObject(answers.get(index));
    }

    @Test
    public void appStartIsTheManifestsGameApplication() {
        // Robolectric creates the manifest's Application, and GameApplication.ins must be that
        // same object.
        assertSame(RuntimeEnvironment.getApplication(), GameApplication.ins);
    }

    @Test
    public void showRewardAdAnswersEachRequestRewarded() throws Exception {
        // Two requests in a row; each answer carries its own id, which shows the requests do not
        // share a result.
        send("showRewardAd", "{\"placementId\":\"b5f0001\",\"id\":\"coins\"}");
        send("showRewardAd", "{\"placementId\":\"b5f0002\",\"id\":\"gems\"}");
        assertEquals(List.of("onShowRewardAd", "onShowRewardAd"), events);
        assertEquals("coins", answer(0).getString("id"));
        assertEquals("gems", answer(1).getString("id"));
        assertTrue(answer(0).getBoolean("isReward") && answer(1).getBoolean("isReward"));
    }

    @Test
    public void showRewardAdForAnEmptyPlacementAnswersUnrewarded() throws Exception {
        // An empty placement makes the load fail, so the answer comes at once with isReward false.
        send("showRewardAd", "{\"placementId\":\"\",\"id\":\"coins\"}");
        assertEquals("coins", answer(0).getString("id"));
        assertFalse(answer(0).getBoolean("isReward"));
    }

    @Test
    public void callRemoteFunctionAnswersWithTheFunctionsResult() throws Exception {
        // AsyncCustomEndpoints answers with the call it got, so the answer holds the function name
        // and params as sent.
        send("callRemoteFunction", "{\"functionName\":\"addScore\",\"property\":{\"score\":12,\"name\":\"amy\"}}");
        send("callRemoteFunction", "{\"functionName\":\"getRank\"}");
        assertEquals(List.of("onCallRemoteFunction", "onCallRemoteFunction"), events);
        JSONObject params = answer(0).getJSONObject("params");
        assertEquals("addScore", answer(0).getString("function"));
        assertEquals(12, params.getInt("score"));
        assertEquals("amy", params.getString("name"));
        // Without a property the params object is present but empty.
        assertEquals(0, answer(1).getJSONObject("params").length());
    }

    @Test
    public void callRemoteFunctionErrors() {
        // Malformed JSON makes the dispatch throw a RuntimeException out of send.
        assertThrows(RuntimeException.class, () -> send("callRemoteFunction", "{\"functionName\":"));
        // An empty function name fails inside callEndpoint on the looper; BombMgr only logs the
        // failure, so no event is recorded.
        send("callRemoteFunction", "{\"functionName\":\"\"}");
        assertTrue(events.isEmpty());
        // Looks for failed in any MapStory log message, which BombMgr's error line contains.
        assertTrue(ShadowLog.getLogsForTag("MapStory").stream().anyMatch(log -> log.msg.contains("failed")));
    }

    @Test
    public void loginEntersTheGame() {
        // login takes no data; the test expects the sign-in to succeed and the game to be entered.
        send("login", "");
        assertEquals(List.of("onEnterGame"), events);
    }

    @Test
    public void gameReadyEntersWithTheKeptAccountUntilLogout() {
        send("login", "");
        send("restart", "");
        // A new game screen after restart stands for the app starting again while TapTap still
        // holds the account.
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // gameReady enters the game without asking because an account is still held.
        send("gameReady", "");
        assertEquals(List.of("onEnterGame", "onEnterGame"), events);

        send("logout", "");
        // After logout no account is held, so gameReady sends nothing and the count stays at two.
        send("gameReady", "");
        assertEquals(2, events.size());
    }

    @Test
    public void restartFinishesTheGameScreenAndStartsTheAppAgain() {
        send("restart", "");
        // restart must finish the game screen and start PrivacyActivity, the app's first screen.
        assertTrue(game.isFinishing());
        assertEquals(PrivacyActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void getUserInfoAnswersTheDeviceAndPlatformIds() throws Exception {
        // Launching PrivacyActivity saves the device id that GetUserInfo reports as fullUserId.
        Robolectric.buildActivity(PrivacyActivity.class).setup();
        String uid = game.getSharedPreferences("YiQian_Mapstory_PrefsFile", Context.MODE_PRIVATE)
                .getString("YiQian_Mapstory_Uid", null);
        send("login", "");
        TapTapAccount account = TapTapLogin.getCurrentTapAccount();
        send("GetUserInfo", "{}");

        // Index 1, because the login's onEnterGame answer sits at index 0.
        assertEquals("onGetUserInfo", events.get(1));
        JSONObject info = answer(1);
        assertEquals(uid, info.getString("fullUserId"));
        assertEquals(account.openId, info.getString("userId"));
        assertEquals(account.avatar, info.getString("headIconUrl"));
        assertEquals(account.name, info.getString("nickName"));
        // versionName comes from the package info through CommonUtil.getVersionName.
        assertEquals("1.0.0", info.getString("versionName"));
        assertEquals(4, info.getInt("channel"));
    }

    @Test
    public void copyTextPutsItOnTheClipboard() {
        send("copyText", "你好");
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds exactly the text sent, non-ASCII characters included.
        assertEquals("你好", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The confirmation toast goes through safeShowToast, so it only exists after send idles
        // the looper.
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openLinkStartsTheBrowser() {
        send("openLink", "https://example.com/a");
        // The browser intent is started from the game screen, so it is read from that activity's
        // shadow.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/a", intent.getDataString());
    }

    @Test
    public void reportReachesTheEventTracking() {
        send("report", "{\"title\":\"level_end\",\"property\":{\"level\":\"3\",\"result\":\"win\"}}");
        // The first TapTapEvent log entry is the tracked event; the test expects it to start with
        // the title and a space.
        String logged = ShadowLog.getLogsForTag("TapTapEvent").get(0).msg;
        assertTrue(logged, logged.startsWith("level_end "));
        // JSON key order is not fixed, so each pair is checked with contains.
        assertTrue(logged, logged.contains("\"level\":\"3\"") && logged.contains("\"result\":\"win\""));
    }
}

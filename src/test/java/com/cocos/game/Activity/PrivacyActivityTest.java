/*
 * Tests the privacy screen under Robolectric through its dialog and the shared preferences. The
 * first launch must save a device id and show the policy dialog; agreeing stores consent, starts
 * AppActivity and finishes; disagreeing finishes without storing anything, so the next launch asks
 * again; a later launch with consent skips the dialog and keeps the id. The helpers read the
 * latest dialog and the next started activity, so they depend on the order of steps within each
 * test.
 */
package com.cocos.game.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.cocos.game.AppActivity;
import com.wu.maplestory.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    private static SharedPreferences prefs() {
        // The same file PlatformMgr.getUid reads, so the id checked here is the one the game
        // reports.
        return RuntimeEnvironment.getApplication().getSharedPreferences("YiQian_Mapstory_PrefsFile", Context.MODE_PRIVATE);
    }

    private static PrivacyActivity launch() {
        // setup takes the activity through create, start and resume, so its dialog is already
        // showing when this returns.
        return Robolectric.buildActivity(PrivacyActivity.class).setup().get();
    }

    private static Dialog click(int button) {
        // The latest dialog is the one the most recent launch showed, so clicks always go to that
        // one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        return dialog;
    }

    private static void assertOpensTheGame(PrivacyActivity privacy) {
        Intent started = shadowOf(privacy).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void firstLaunchMakesTheDeviceIdAndShowsThePolicy() {
        launch();
        // Five uppercase letters or digits followed by at least thirteen digits; the empty default
        // fails the match when no id was saved.
        assertTrue(prefs().getString("YiQian_Mapstory_Uid", "").matches("[A-Z0-9]{5}\\d{13,}"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("隐私政策", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // Checks only that the policy text is longer than 1000 characters.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().length() > 1000);
        assertEquals("同意", ((TextView) dialog.findViewById(R.id.btn_agree)).getText().toString());
        assertEquals("不同意", ((TextView) dialog.findViewById(R.id.btn_disagree)).getText().toString());
    }

    @Test
    public void agreeSavesConsentAndOpensTheGame() {
        PrivacyActivity privacy = launch();
        Dialog dialog = click(R.id.btn_agree);
        assertTrue(prefs().getBoolean("YiQian_Mapstory_AGREE_PRIVACY_KEY", false));
        assertOpensTheGame(privacy);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void disagreeClosesAndTheNextLaunchAsksAgain() {
        PrivacyActivity privacy = launch();
        Dialog first = click(R.id.btn_disagree);
        assertTrue(privacy.isFinishing());
        assertFalse(prefs().contains("YiQian_Mapstory_AGREE_PRIVACY_KEY"));
        // Nothing was started: disagreeing must not open the game.
        assertNull(shadowOf(privacy).getNextStartedActivity());

        launch();
        Dialog second = ShadowDialog.getLatestDialog();
        // A different dialog object shows that the second launch put up its own dialog.
        assertTrue(second != first && second.isShowing());
    }

    @Test
    public void laterLaunchWithConsentGoesStraightToTheGameKeepingTheId() {
        PrivacyActivity first = launch();
        click(R.id.btn_agree);
        assertOpensTheGame(first);
        String uid = prefs().getString("YiQian_Mapstory_Uid", null);
        Dialog agreed = ShadowDialog.getLatestDialog();

        assertOpensTheGame(launch());
        // The latest dialog is still the one from the first launch, so the second launch showed
        // none.
        assertEquals(agreed, ShadowDialog.getLatestDialog());
        // The id is kept, not made again, on later launches.
        assertEquals(uid, prefs().getString("YiQian_Mapstory_Uid", null));
    }
}

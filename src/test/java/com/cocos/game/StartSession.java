/*
 * Runs an interactive session inside one Robolectric test: it starts PrivacyActivity, then reads
 * standard input line by line, turning each line into a dialog click, a new launch or a script
 * event, and calls settle after every step. settle keeps the last printed dialog and clip and
 * counters into the log and toast lists, so every call prints only what is new. Activities the app
 * starts are built and kept in running until they finish.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.cocos.game.Activity.PrivacyActivity;
import com.cocos.lib.JsbBridgeWrapper;
import com.wu.maplestory.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Android's part for the start, and no more: the manifest's Application (started by Robolectric),
 * the launcher activity and the activities the app starts. Each line of standard input is the
 * user's or the script's: agree, disagree, launch, or "<script event> <data>". It prints what the
 * screen shows, what the app sends the script, toasts, the clipboard, started activities, tracked
 * events and errors.
 */
@RunWith(RobolectricTestRunner.class)
public class StartSession {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Activity> running = new ArrayList<>();
    /**
     * The dialog last printed, or null when none is showing; click prints a notice instead of
     * clicking when it is null.
     */
    private Dialog shown;
    /**
     * The last clipboard text printed, so an unchanged clip is not printed again.
     */
    private CharSequence clip;
    /**
     * How many toasts have been printed already; toasts past this index are new.
     */
    private int toasts;
    /**
     * Index into Robolectric's log list of the next entry to examine.
     */
    private int logged;

    @Test
    public void run() throws Exception {
        JsbBridgeWrapper bridge = JsbBridgeWrapper.getInstance();
        // These listeners print every answer the app sends the script under the four names; other
        // names are not printed.
        for (String event : new String[]{"onShowRewardAd", "onCallRemoteFunction", "onEnterGame", "onGetUserInfo"}) {
            bridge.addNativeEventListener(event, arg -> System.out.println("script <- " + event + " " + arg));
        }
        // The session starts where the launcher would, at PrivacyActivity.
        start(new Intent(app, PrivacyActivity.class));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.println("> " + line);
            // Splits into at most two parts: the first word picks the action and the rest, which
            // may contain spaces, is the data; for example "copyText hello world" sends copyText
            // with "hello world".
            String[] words = line.trim().split(" ", 2);
            if (words[0].equals("agree") || words[0].equals("disagree")) {
                click(words[0].equals("agree") ? R.id.btn_agree : R.id.btn_disagree);
            } else if (words[0].equals("launch")) {
                start(new Intent(app, PrivacyActivity.class));
            } else if (!words[0].isEmpty()) {
                // A line without data sends an empty string.
                bridge.dispatchEventToNative(words[0], words.length > 1 ? words[1] : "");
            }
            settle();
        }
    }

    private void start(Intent intent) throws ClassNotFoundException {
        // Only intents with a component reach here; the named class is loaded and must be an
        // Activity subclass.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("screen: " + type.getSimpleName());
        // setup takes the activity through create, start and resume; settle then handles whatever
        // it posted or started.
        running.add(Robolectric.buildActivity(type, intent).setup().get());
        settle();
    }

    private void click(int button) {
        // A click needs a dialog that is still showing; otherwise the line only prints a notice.
        if (shown == null || !shown.isShowing()) {
            System.out.println("no dialog is showing");
        } else {
            shown.findViewById(button).performClick();
        }
    }

    /** Runs what the app posted, then prints what changed. */
    private void settle() throws ClassNotFoundException {
        // Runs posted work first, so the checks below see its effects.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that has not been printed and is still showing gets printed, and it
        // becomes shown.
        if (dialog != null && dialog != shown && dialog.isShowing()) {
            shown = dialog;
            // Only the first line of the policy content is printed.
            System.out.println("dialog: " + text(R.id.tv_title) + " | " + text(R.id.tv_content).toString().split("\n")[0]
                    + " | [" + text(R.id.btn_disagree) + "] [" + text(R.id.btn_agree) + "]");
        }
        // A dialog that was closed by a click, or whose activity finished, is reported once and
        // then forgotten.
        if (shown != null && !shown.isShowing()) {
            System.out.println("dialog closed");
            shown = null;
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logged < logs.size(); logged++) {
            ShadowLog.LogItem log = logs.get(logged);
            // Prints every TapTapEvent entry but MapStory entries only at warning level or above,
            // so debug lines such as a canceled login stay hidden.
            if (log.tag.equals("TapTapEvent") || log.tag.equals("MapStory") && log.type >= Log.WARN) {
                System.out.println("log " + log.tag + ": " + log.msg);
            }
        }
        List<Toast> shownToasts = shadowOf(app).getShownToasts();
        for (; toasts < shownToasts.size(); toasts++) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        ClipData primary = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        if (primary != null && !primary.getItemAt(0).getText().equals(clip)) {
            clip = primary.getItemAt(0).getText();
            System.out.println("clipboard: " + clip);
        }
        // Finished activities are printed and removed in the same pass.
        running.removeIf(activity -> {
            if (activity.isFinishing()) {
                System.out.println("finished: " + activity.getClass().getSimpleName());
            }
            return activity.isFinishing();
        });
        // Drains all started intents: one without a component, such as a browser link, is only
        // printed, while others become new activities, and start calls settle again for each.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() == null) {
                System.out.println("started: " + intent.getAction() + " " + intent.getDataString());
            } else {
                start(intent);
            }
        }
    }

    private CharSequence text(int id) {
        // Called only while shown is set, from the dialog print above.
        return ((TextView) shown.findViewById(id)).getText();
    }
}

/*
 * Small helpers for the script bridge: the app's version name, opening a link through the game
 * screen, and showing toasts from any thread by posting to the main looper.
 */
package com.cocos.game.Constant;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.cocos.game.AppActivity;

public class CommonUtil {

    /** The manifest's versionName. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("MapStory", "getVersionName", e);
            // Returns an empty string, not null, when the package lookup fails.
            return "";
        }
    }

    /** Opens the url in the browser, from the game screen. */
    public static void openLinkInBrowser(String url) {
        // Needs AppActivity to have been created already; before that getInstance is null and this
        // line throws.
        AppActivity.getInstance().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Shows the toast on the main thread, whichever thread asks. */
    public static void safeShowToast(Context context, String text, int duration) {
        // The toast appears only when the main looper next runs its queue, which is why the tests
        // idle the looper before reading toasts.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, duration).show());
    }
}

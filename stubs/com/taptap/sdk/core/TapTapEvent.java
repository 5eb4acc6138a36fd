/*
 * Stand-in for the TapTap SDK's event tracking (platform services are not rebuilt here): each
 * event is logged, with its properties, under the tag TapTapEvent.
 */
package com.taptap.sdk.core;

import android.util.Log;

import org.json.JSONObject;

public class TapTapEvent {

    public static void logEvent(String name, JSONObject properties) {
        // Only logs; the SDK uploads events.
        Log.i("TapTapEvent", name + " " + properties);
    }
}

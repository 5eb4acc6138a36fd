/*
 * Stand-in for the Bmob SDK's entry point: the SDK needs its Android-only native library and
 * Bmob's servers, neither of which runs here.
 */
package cn.bmob.v3;

import android.content.Context;

public class Bmob {

    static Context context;
    static String appId;

    public static void initialize(Context context, String appId) {
        Bmob.context = context;
        Bmob.appId = appId;
    }
}

/*
 * Sends one Bmob cloud-function call and, on success, passes the result as text to
 * GameApplication, which answers the script; a failure is only logged, so the script gets no
 * answer.
 */
package com.cocos.game.Bmob;

import android.util.Log;

import cn.bmob.v3.AsyncCustomEndpoints;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.CloudCodeListener;

import com.cocos.game.GameApplication;

import org.json.JSONObject;

/**
 * Bmob 云函数: calls a cloud function and hands its result to the script.
 */
public class BombMgr {

    public static void callRemoteFunction(String functionName, JSONObject params) {
        new AsyncCustomEndpoints().callEndpoint(functionName, params, new CloudCodeListener() {
            @Override
            public void done(Object result, BmobException e) {
                if (e == null) {
                    // String.valueOf turns a JSONObject result into its JSON text, and a null
                    // result into the text null.
                    GameApplication.ins.onEventCallRemoteFunction(String.valueOf(result));
                } else {
                    Log.e("MapStory", "callRemoteFunction " + functionName + " failed: " + e.getMessage());
                }
            }
        });
    }
}

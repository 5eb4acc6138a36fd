/*
 * Stand-in for the Bmob SDK's cloud-function call. No Bmob server is reached: a function answers
 * with what it was called with, {"function": name, "params": params}, on the main thread as the
 * SDK answers. A call before Bmob.initialize or without a function name fails.
 */
package cn.bmob.v3;

import android.os.Handler;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.CloudCodeListener;

import java.util.Map;

import org.json.JSONObject;

public class AsyncCustomEndpoints {

    public void callEndpoint(String cloudCodeName, JSONObject params, CloudCodeListener listener) {
        if (Bmob.appId == null) {
            listener.done(null, new BmobException("Bmob is not initialized"));
            return;
        }
        new Handler(Bmob.context.getMainLooper()).post(() -> {
            if (cloudCodeName == null || cloudCodeName.isEmpty()) {
                listener.done(null, new BmobException("no cloud function name"));
            } else {
                listener.done(new JSONObject(Map.of("function", cloudCodeName, "params", params)), null);
            }
        });
    }
}

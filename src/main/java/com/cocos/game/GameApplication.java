/*
 * Application entry point that links the game's script layer to native services. onCreate creates
 * Gson, initialises Bmob, registers one listener per script event on the shared JsbBridgeWrapper,
 * and only then publishes the static instance. Script events are routed to private handlers that
 * parse JSON with Gson and call ToponMgr, BombMgr, PlatformMgr or CommonUtil. Results go back to
 * the script as named events through the same bridge.
 */
package com.cocos.game;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.bmob.v3.Bmob;

import com.cocos.game.Activity.PrivacyActivity;
import com.cocos.game.Bmob.BombMgr;
import com.cocos.game.Constant.CommonUtil;
import com.cocos.game.Constant.Define;
import com.cocos.game.Platform.PlatformMgr;
import com.cocos.game.Topon.AD.AdDefine;
import com.cocos.game.Topon.ToponMgr;
import com.cocos.lib.JsbBridgeWrapper;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONObject;

public class GameApplication extends Application {

    /**
     * Assigned only at the end of onCreate, so it is null before then.
     */
    public static GameApplication ins;

    public Gson gson;

    @Override
    public void onCreate() {
        super.onCreate();

       // Created before the listeners are registered because the handlers that parse or build JSON
       // depend on it.
       gson=new Gson();

        Bmob.initialize(this,"YOUR_BMOB_APP_ID");

        onStartJavaScript();

        ins=this;
    }

    // JsBridge 与 JavaScript 交互的模块
    JsbBridgeWrapper jbw = null;

    /**
     * Relies on jbw having been set by onStartJavaScript. The ad result is sent as Gson JSON in
     * the onShowRewardAd event.
     */
    public void onEventAdReward(AdDefine.AdResult adResult){
        String json= gson.toJson(adResult);
        jbw.dispatchEventToScript("onShowRewardAd",json);
    }

    /**
     * The identifier is passed straight through as the event payload, with no JSON encoding.
     */
    public void onEventCallRemoteFunction(String remoteFunctionId){
        jbw.dispatchEventToScript("onCallRemoteFunction",remoteFunctionId);
    }

    /**
     * Tells the script that the game was entered, using an empty payload.
     */
    public void onEventGame(){
        jbw.dispatchEventToScript("onEnterGame","");
    }


    private void showRewardAd(String json){
        Log.d("MapStory", "@JAVA showRewardAd: "+json);
        AdDefine.AdParam adParam=gson.fromJson(json, AdDefine.AdParam.class);
        ToponMgr.instance.showRewardAd(adParam);
    }

    private void callRemoteFunction(String json){
        Log.d("MapStory", "@JAVA callRemoteFunction: "+json);
        try {
           // Copies each property entry into an org.json object. A missing map yields an empty
           // object, so the function is still called: {"functionName":"f"} calls f with {}.
           Define.CallRemoteFuncParam param= gson.fromJson(json, Define.CallRemoteFuncParam.class);
            JSONObject jsonObject = new JSONObject();
            Map<String,Object> paramMap=param.property;
            if (paramMap!=null)
            {
                for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }
            BombMgr.callRemoteFunction(param.functionName,jsonObject);
        }catch (Exception e){
            // Parse or JSON failures are rethrown unchecked, so they propagate out of the script
            // event listener.
            throw new RuntimeException(e);
        }

    }

    private  void restart(String json){
        Log.d("MapStory", "@JAVA restart: "+json);
        restartApp();
    }

    private void getUserInfo(String json){
        Log.d("MapStory", "@JAVA GetUserInfo: "+json);
      // The reply is sent asynchronously through the onGetUserInfo event, not returned, and the
      // incoming json is only logged. The version name is read through the current AppActivity,
      // and channel is fixed at 4.
      String versionName=CommonUtil.getVersionName(AppActivity.getInstance());
      Define.UserInfoParam param=new Define.UserInfoParam();
        param.fullUserId= PlatformMgr.instance.getUid();
        param.userId= PlatformMgr.instance.getPlatformUid();
        param.headIconUrl= PlatformMgr.instance.getHeadIcon();
        param.nickName= PlatformMgr.instance.getNickName();
        param.versionName=versionName;
        param.channel=4;
        String str= gson.toJson(param);
        jbw.dispatchEventToScript("onGetUserInfo", str);
    }

    private void copyText(String json){
        Log.d("MapStory", "@JAVA copyText: "+json);
        // The raw payload is copied as-is and is not parsed as JSON.
        JavaCopy(json);
    }

    private void report(String json){
        Log.d("MapStory", "@JAVA report: "+json);
        try {
            Define.ReportParam param= gson.fromJson(json, Define.ReportParam.class);
            JSONObject jsonObject = new JSONObject();
            // Flattened the same way as in callRemoteFunction, except that property values are
            // Strings here.
            Map<String,String> paramMap=param.property;
            if (paramMap!=null)
            {
                for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }
            PlatformMgr.instance.report(param.title,jsonObject);
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * 添加与 JavaScript 的事件监听器
     */
    public void onStartJavaScript()
    {
        // Each listener receives the event's string payload. Event names must match exactly what
        // the script dispatches, including the capitalised GetUserInfo.
        Log.d("MapStory", "onStartJavaScript: ");
        jbw = JsbBridgeWrapper.getInstance();

        jbw.addScriptEventListener("showRewardAd", eventJsonData -> {
            showRewardAd(eventJsonData);
        });

        jbw.addScriptEventListener("callRemoteFunction", eventJsonData -> {
            callRemoteFunction(eventJsonData);
        });

        jbw.addScriptEventListener("login", eventJsonData -> {
            Log.d("MapStory", "@JAVA login: "+eventJsonData);
            PlatformMgr.instance.login();
        });

        jbw.addScriptEventListener("gameReady", eventJsonData -> {
            Log.d("MapStory", "@JAVA gameReady: "+eventJsonData);
            // gameReady attempts a silent login, whereas the login event starts the interactive
            // one.
            PlatformMgr.instance.trySilentLogin();
        });

        jbw.addScriptEventListener("restart", eventJsonData -> {
            restart(eventJsonData);
        });

        jbw.addScriptEventListener("GetUserInfo", eventJsonData -> {
            getUserInfo(eventJsonData);
        });

        jbw.addScriptEventListener("logout", eventJsonData -> {
            Log.d("MapStory", "@JAVA logout: "+eventJsonData);
            PlatformMgr.instance.logout();
        });

        jbw.addScriptEventListener("copyText", eventJsonData -> {
            copyText(eventJsonData);
        });

        jbw.addScriptEventListener("openLink", eventJsonData -> {
            Log.d("MapStory", "@JAVA openLink: "+eventJsonData);
            CommonUtil.openLinkInBrowser(eventJsonData);
        });

        jbw.addScriptEventListener("report", eventJsonData -> {
            report(eventJsonData);
        });

    }

    public void JavaCopy(String text){
        // The clipboard write and the toast are posted to the activity's UI thread, so the copy
        // completes after this method returns.
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboard = (ClipboardManager) AppActivity.getInstance()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("kk", text);
                clipboard.setPrimaryClip(clip);
                CommonUtil.safeShowToast(AppActivity.getInstance(), "复制成功", 2);
            }
        });
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed to start an activity from the Application context.
     * CLEAR_TASK removes the activities of the existing task.
     */
    public void restartApp() {
        // 从启动界面重新进入游戏, in a fresh task, then close the current game screen.
        startActivity(new Intent(this, PrivacyActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        AppActivity.getInstance().finish();
    }

}

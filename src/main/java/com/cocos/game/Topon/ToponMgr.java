/*
 * Runs one reward video per call: it creates a TopOn ad for the placement, shows it as soon as it
 * loads, marks the result when the reward callback fires, and sends that result to GameApplication
 * when the video closes or fails. Each call builds its own ad and result, so overlapping requests
 * share no state.
 */
package com.cocos.game.Topon;

import android.util.Log;

import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.cocos.game.AppActivity;
import com.cocos.game.GameApplication;
import com.cocos.game.Topon.AD.AdDefine;

/**
 * TopOn 激励视频: loads and shows a reward video, then tells the script whether it was earned.
 */
public class ToponMgr {

    public static final ToponMgr instance = new ToponMgr();

    public void showRewardAd(AdDefine.AdParam adParam) {
        AppActivity activity = AppActivity.getInstance();
        // Built before loading, with the request id already in it, so the close and both failure
        // paths send the same object; isReward stays false unless onReward runs before the close.
        AdDefine.AdResult result = new AdDefine.AdResult();
        result.id = adParam.id;
        ATRewardVideoAd ad = new ATRewardVideoAd(activity, adParam.placementId);
        ad.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // Showing is chained to the load callback, so the script needs only one request to
                // get the video played.
                ad.show(activity);
            }

            @Override
            public void onRewardedVideoAdFailed(AdError error) {
                failed(error);
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError error) {
                failed(error);
            }

            @Override
            public void onReward() {
                // Only marks the result; the answer waits for the close, which then carries the
                // reward with it.
                result.isReward = true;
            }

            @Override
            public void onRewardedVideoAdClosed() {
                GameApplication.ins.onEventAdReward(result);
            }

            // Load and play failures both answer once with isReward false, so the script still
            // hears back; for example, an empty placement gives an answer with its id and isReward
            // false.
            private void failed(AdError error) {
                Log.e("MapStory", "showRewardAd " + adParam.placementId + " failed: " + error.getFullErrorInfo());
                GameApplication.ins.onEventAdReward(result);
            }
        });
        // Called only after the listener is set, because every later step happens inside the
        // listener's callbacks.
        ad.load();
    }
}

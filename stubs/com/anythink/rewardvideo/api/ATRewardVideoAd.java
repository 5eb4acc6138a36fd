/*
 * Stand-in for the TopOn ad SDK's reward video (ad services are not rebuilt here). It has no ads:
 * a load for an empty placement fails as the SDK's would, any other load succeeds, and a loaded
 * video plays at once to its end, reporting the reward and the close. Showing a video that is
 * not loaded fails to play.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.AdError;

public class ATRewardVideoAd {

    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean loaded;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    /**
     * Calls the listener before load returns, with no request made; the TopOn SDK's load answers
     * later, once its request completes.
     */
    public void load() {
        if (placementId == null || placementId.isEmpty()) {
            listener.onRewardedVideoAdFailed(new AdError("placement id is empty"));
        } else {
            loaded = true;
            listener.onRewardedVideoAdLoaded();
        }
    }

    public void show(Activity activity) {
        if (!loaded) {
            listener.onRewardedVideoAdPlayFailed(new AdError("no ad loaded for " + placementId));
            return;
        }
        loaded = false;
        listener.onReward();
        listener.onRewardedVideoAdClosed();
    }
}

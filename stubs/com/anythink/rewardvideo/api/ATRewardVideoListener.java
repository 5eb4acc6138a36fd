/*
 * Stand-in for the TopOn ad SDK's reward-video listener (ad services are not rebuilt here).
 */
package com.anythink.rewardvideo.api;

import com.anythink.core.api.AdError;

public interface ATRewardVideoListener {

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(AdError error);

    void onRewardedVideoAdPlayFailed(AdError error);

    void onReward();

    void onRewardedVideoAdClosed();
}

/*
 * Data shapes for one reward-video request and its answer; the answer carries the request's id
 * back, so the script can match each answer to its request.
 */
package com.cocos.game.Topon.AD;

/**
 * The JSON shapes of showRewardAd and its answer.
 */
public class AdDefine {

    /** What the script asks for: the TopOn placement, and the id its answer carries. */
    public static class AdParam {
        public String placementId;
        public String id;
    }

    /** The answer: the request's id, and whether the reward was earned. */
    public static class AdResult {
        public String id;
        /**
         * False by default; only the ad's reward callback sets it to true.
         */
        public boolean isReward;
    }
}

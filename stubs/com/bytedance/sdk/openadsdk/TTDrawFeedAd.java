/*
 * Stand-in for the Pangle ad SDK's draw feed ad type (ad services are not rebuilt here).
 */
package com.bytedance.sdk.openadsdk;

public interface TTDrawFeedAd {

    interface DrawVideoListener {
        void onClickRetry();

        void onClick();
    }
}

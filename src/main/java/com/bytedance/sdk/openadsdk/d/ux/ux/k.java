/*
 * Keeps the Bridge passed to the constructor behind the TTFeedAd type; BridgesTest expects the
 * feed video listener to receive ads of this class.
 */
package com.bytedance.sdk.openadsdk.d.ux.ux;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTFeedAd;

/**
 * The TTFeedAd that the SDK core hands over as a Bridge, as the video listeners receive it.
 */
public class k implements TTFeedAd {
    private final Bridge ux;

    public k(Bridge bridge) {
        this.ux = bridge;
    }
}

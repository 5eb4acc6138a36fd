/*
 * Forwards reward countdown events from the Bridge protocol to a TTFeedAd.VideoRewardListener.
 * Only type code 163101 is handled: it passes the int at argument index 0 as the countdown time.
 * Any other code, or a null listener, does nothing, and call returns null.
 */
package com.bytedance.sdk.openadsdk.wv.ux.ux.kf;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import sdk.bridge.api.proto.values.common.ValueSetDefaults;

public class kf implements Bridge {
    private final TTFeedAd.VideoRewardListener kf;
    private ValueSet ux;

    public kf(TTFeedAd.VideoRewardListener output) {
        this.kf = output;
        ux = ValueSetDefaults.EMPTY;
    }

    @Override
    public <T> T call(int type, ValueSet args, Class<T> cls) {
        if (kf == null) return null;
        if (type == 163101) {
            int time = args.intValue(0);
            kf.onFeedRewardCountDown(time);
        }
        return null;
    }

    @Override
    public ValueSet values() {
        // Always the empty set assigned in the constructor, since nothing reassigns it.
        return ux;
    }
}

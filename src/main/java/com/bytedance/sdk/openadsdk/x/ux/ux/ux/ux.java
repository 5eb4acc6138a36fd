/*
 * Bridges click events to a TTDrawFeedAd.DrawVideoListener. Type 171101 calls onClick and 171102
 * calls onClickRetry, and neither reads any argument from the ValueSet. A null listener or any
 * other code is ignored, and call returns null.
 */
package com.bytedance.sdk.openadsdk.x.ux.ux.ux;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;

import sdk.bridge.api.proto.values.common.ValueSetDefaults;

public class ux implements Bridge {
    private final TTDrawFeedAd.DrawVideoListener kf;
    private ValueSet ux;

    public ux(TTDrawFeedAd.DrawVideoListener output) {
        this.kf = output;
        ux = ValueSetDefaults.EMPTY;
    }

    @Override
    public <T> T call(int type, ValueSet args, Class<T> cls) {
        if (kf == null) return null;
        switch (type) {
            case 171101:
                kf.onClick();
                break;
            case 171102:
                kf.onClickRetry();
                break;
        }
        return null;
    }

    @Override
    public ValueSet values() {
        // Always the empty set assigned in the constructor.
        return ux;
    }
}

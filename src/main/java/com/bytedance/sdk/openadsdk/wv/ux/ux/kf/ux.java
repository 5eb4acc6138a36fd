/*
 * Translates Bridge calls into TTFeedAd.VideoAdListener events, choosing the listener method by
 * integer type code. Load, start, pause, continue and complete events read a Bridge from argument
 * index 0 and hand it on wrapped in a new k. Errors pass two ints and progress passes two longs.
 * Unknown codes and a null listener are ignored, and call always returns null.
 */
package com.bytedance.sdk.openadsdk.wv.ux.ux.kf;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.d.ux.ux.k;

import sdk.bridge.api.proto.values.common.ValueSetDefaults;

public class ux implements Bridge {
    private final TTFeedAd.VideoAdListener kf;
    private ValueSet ux;

    public ux(TTFeedAd.VideoAdListener output) {
        this.kf = output;
        ux = ValueSetDefaults.EMPTY;
    }

    @Override
    public <T> T call(int type, ValueSet args, Class<T> cls) {
        if (kf == null) return null;
        switch (type) {
            case 161101:
                // A new k is built for every event, so two callbacks never receive the same
                // wrapper instance.
                kf.onVideoLoad(new k(args.objectValue(0, Bridge.class)));
                break;
            case 161107:
                kf.onVideoAdComplete(new k(args.objectValue(0, Bridge.class)));
                break;
            case 161105:
                kf.onVideoAdContinuePlay(new k(args.objectValue(0, Bridge.class)));
                break;
            case 161102:
                // The what and extra ints at indices 0 and 1 are forwarded without being
                // interpreted.
                int what = args.intValue(0);
                int extra = args.intValue(1);
                kf.onVideoError(what, extra);
                break;
            case 161103:
                kf.onVideoAdPaused(new k(args.objectValue(0, Bridge.class)));
                break;
            case 161104:
                kf.onVideoAdStartPlay(new k(args.objectValue(0, Bridge.class)));
                break;
            case 161106:
                // Progress arrives as the current position at index 0 and the total at index 1,
                // both read as longs.
                long currentTime = args.longValue(0);
                long totalTime = args.longValue(1);
                kf.onProgressUpdate(currentTime, totalTime);
                break;
        }
        return null;
    }

    @Override
    public ValueSet values() {
        return ux;
    }
}

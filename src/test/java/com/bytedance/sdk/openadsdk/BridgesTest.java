/*
 * Checks the four SDK listener bridges by calling each with numeric call types and argument lists
 * and recording what reaches a proxy listener. The calls list holds method names with their
 * arguments, and TTFeedAd arguments are written as their class name, so the wrapping in k can be
 * checked. Every bridge call must return null, and a bridge built with a null listener must ignore
 * every call type and report empty values.
 */
package com.bytedance.sdk.openadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.d.ux.ux.k;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import sdk.bridge.api.proto.values.common.ValueSetDefaults;

/** The four bridges, called as the ad SDK's core calls them. */
public class BridgesTest {

    /**
     * A fresh list for each test, since JUnit makes a new test instance for every test method.
     */
    private final List<String> calls = new ArrayList<>();
    /** A listener of the type that writes down each call with its arguments, an ad by its class. */
    private <T> T listener(Class<T> type) {
        // A dynamic proxy implements any listener interface without a hand-written class; it
        // returns null from every method, which fits the void listener methods.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName() + (args == null ? "" : Arrays.stream(args)
                    .map(arg -> arg instanceof TTFeedAd ? arg.getClass().getName() : String.valueOf(arg)).toList()));
            return null;
        }));
    }

    private void call(Bridge bridge, int type, Object... args) {
        // Every bridge call must return null when asked for an Object, so a bridge that answers
        // with a value fails the test.
        assertNull(bridge.call(type, new ValueSetDefaults(args), Object.class));
    }

    @Test
    public void dislikeBridge() {
        Bridge bridge = new com.bytedance.sdk.openadsdk.vv.ux.ux.ux.ux(listener(TTAdDislike.DislikeInteractionCallback.class));
        call(bridge, 244102, 2, "too many ads", true);
        call(bridge, 244101);
        call(bridge, 244103);
        // The expected list has no entry for this call, so a type this bridge does not handle must
        // reach no listener method.
        call(bridge, 244199, 1);
        assertEquals(List.of("onSelected[2, too many ads, true]", "onShow", "onCancel"), calls);
    }

    @Test
    public void feedRewardBridge() {
        Bridge bridge = new com.bytedance.sdk.openadsdk.wv.ux.ux.kf.kf(listener(TTFeedAd.VideoRewardListener.class));
        call(bridge, 163101, 15);
        // Only the first call is expected to reach the listener; this type must produce nothing.
        call(bridge, 163102, 15);
        assertEquals(List.of("onFeedRewardCountDown[15]"), calls);
    }

    @Test
    public void feedVideoBridgeWrapsTheAdInK() {
        // A draw video bridge with no listener serves as the ad argument; the feed listener must
        // receive it wrapped in k, not as it was passed.
        Bridge ad = new com.bytedance.sdk.openadsdk.x.ux.ux.ux.ux(null);
        Bridge bridge = new com.bytedance.sdk.openadsdk.wv.ux.ux.kf.ux(listener(TTFeedAd.VideoAdListener.class));
        call(bridge, 161101, ad);
        call(bridge, 161102, 3, 7);
        call(bridge, 161103, ad);
        call(bridge, 161104, ad);
        call(bridge, 161105, ad);
        // Long arguments appear in the record without a suffix, as in [1500, 30000].
        call(bridge, 161106, 1500L, 30000L);
        call(bridge, 161107, ad);
        String wrapped = "[" + k.class.getName() + "]";
        assertEquals(List.of("onVideoLoad" + wrapped, "onVideoError[3, 7]", "onVideoAdPaused" + wrapped, "onVideoAdStartPlay" + wrapped,
                "onVideoAdContinuePlay" + wrapped, "onProgressUpdate[1500, 30000]", "onVideoAdComplete" + wrapped), calls);
    }

    @Test
    public void drawVideoBridge() {
        Bridge bridge = new com.bytedance.sdk.openadsdk.x.ux.ux.ux.ux(listener(TTDrawFeedAd.DrawVideoListener.class));
        call(bridge, 171101);
        call(bridge, 171102);
        assertEquals(List.of("onClick", "onClickRetry"), calls);
    }

    @Test
    public void nullListenerDoesNothingAndValuesAreEmpty() {
        Bridge[] bridges = {
                new com.bytedance.sdk.openadsdk.vv.ux.ux.ux.ux(null),
                new com.bytedance.sdk.openadsdk.wv.ux.ux.kf.kf(null),
                new com.bytedance.sdk.openadsdk.wv.ux.ux.kf.ux(null),
                new com.bytedance.sdk.openadsdk.x.ux.ux.ux.ux(null)};
        for (Bridge bridge : bridges) {
            call(bridge, 244102, 2, "too many ads", true);
            call(bridge, 163101, 15);
            // Each bridge is passed to itself where an ad is expected; with a null listener the
            // argument is never used.
            call(bridge, 161101, bridge);
            call(bridge, 171101);
            // values() must return the shared EMPTY instance itself, not merely an equal object.
            assertSame(ValueSetDefaults.EMPTY, bridge.values());
        }
    }
}

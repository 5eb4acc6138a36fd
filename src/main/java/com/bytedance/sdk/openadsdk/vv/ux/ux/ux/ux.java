/*
 * Adapts a TTAdDislike.DislikeInteractionCallback to the Bridge interface. call picks one callback
 * method from the integer type code, unpacks any positional arguments from the ValueSet, and
 * always returns null.
 */
package com.bytedance.sdk.openadsdk.vv.ux.ux.ux;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdDislike;

import sdk.bridge.api.proto.values.common.ValueSetDefaults;

public class ux implements Bridge {
    private final TTAdDislike.DislikeInteractionCallback kf;
    private ValueSet ux;

    public ux(TTAdDislike.DislikeInteractionCallback callback) {
        this.kf = callback;
        ux = ValueSetDefaults.EMPTY;
    }

    @Override
    public <T> T call(int type, ValueSet args, Class<T> cls) {
        // With no callback, every event is dropped. Unknown type codes fall through the switch and
        // are ignored in the same way.
        if (kf == null) return null;
        switch (type) {
            case 244103:
                kf.onCancel();
                break;
            case 244101:
                kf.onShow();
                break;
            case 244102:
                // For a selection, index 0 holds the chosen position, index 1 the String value and
                // index 2 the boolean passed on as enforce.
                int index = args.intValue(0);
                String value = args.objectValue(1, String.class);
                boolean enforce = args.booleanValue(2);
                kf.onSelected(index, value, enforce);
                break;
        }
        return null;
    }

    @Override
    public ValueSet values() {
        return ux;
    }

}

/*
 * Stand-in for the Cocos engine's script bridge (the engine is not rebuilt here). Java registers a
 * listener per event name and dispatches events to the script; the script's side, which the engine
 * would run in JavaScript, registers its own listeners and sends events to Java.
 */
package com.cocos.lib;

import java.util.HashMap;
import java.util.Map;

public class JsbBridgeWrapper {

    public interface OnScriptEventListener {
        void onScriptEvent(String arg);
    }

    private static final JsbBridgeWrapper instance = new JsbBridgeWrapper();

    private final Map<String, OnScriptEventListener> javaListeners = new HashMap<>();
    private final Map<String, OnScriptEventListener> scriptListeners = new HashMap<>();

    public static JsbBridgeWrapper getInstance() {
        return instance;
    }

    /** Java: the listener for the events the script sends under this name. */
    public void addScriptEventListener(String eventName, OnScriptEventListener listener) {
        // Registering again under the same name replaces the earlier listener here, whereas the
        // Cocos wrapper keeps a list and calls every listener added.
        javaListeners.put(eventName, listener);
    }

    /** Java: sends an event to the script. */
    public void dispatchEventToScript(String eventName, String arg) {
        deliver(scriptListeners, eventName, arg);
    }

    /** The script: the listener for the events Java sends under this name. */
    public void addNativeEventListener(String eventName, OnScriptEventListener listener) {
        scriptListeners.put(eventName, listener);
    }

    /** The script: sends an event to Java. */
    public void dispatchEventToNative(String eventName, String arg) {
        deliver(javaListeners, eventName, arg);
    }

    private static void deliver(Map<String, OnScriptEventListener> listeners, String eventName, String arg) {
        OnScriptEventListener listener = listeners.get(eventName);
        if (listener != null) {
            listener.onScriptEvent(arg);
        }
    }
}

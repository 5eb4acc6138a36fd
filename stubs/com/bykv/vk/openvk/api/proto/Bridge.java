/*
 * Stand-in for the Pangle ad SDK's bridge (ad services are not rebuilt here): the SDK core calls
 * a listener through it with a type code and the arguments in a ValueSet.
 */
package com.bykv.vk.openvk.api.proto;

public interface Bridge {

    <T> T call(int type, ValueSet args, Class<T> cls);

    ValueSet values();
}

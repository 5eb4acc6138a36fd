/*
 * Stand-in for the Pangle ad SDK's ValueSet defaults: a ValueSet over the values given, slot by
 * slot; EMPTY holds none, so every slot reads as 0, false or null.
 */
package sdk.bridge.api.proto.values.common;

import com.bykv.vk.openvk.api.proto.ValueSet;

public class ValueSetDefaults implements ValueSet {

    public static final ValueSet EMPTY = new ValueSetDefaults();

    private final Object[] values;

    public ValueSetDefaults(Object... values) {
        this.values = values;
    }

    private Object get(int key) {
        return key < values.length ? values[key] : null;
    }

    @Override
    public int intValue(int key) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    @Override
    public long longValue(int key) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    @Override
    public boolean booleanValue(int key) {
        return Boolean.TRUE.equals(get(key));
    }

    @Override
    public <T> T objectValue(int key, Class<T> cls) {
        Object value = get(key);
        return cls.isInstance(value) ? cls.cast(value) : null;
    }
}

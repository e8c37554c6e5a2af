// Stands in for the NetEase NERtc SDK (com.netease.lava.nertc): key/value engine parameters.
package com.netease.lava.nertc.sdk;

import java.util.HashMap;
import java.util.Map;

public class NERtcParameters {

    public static final Key KEY_PUBLISH_SELF_STREAM = new Key("publish_self_stream");

    /** A typed parameter name. */
    public static final class Key {
        private final String name;

        Key(String name) {
            this.name = name;
        }

        public String name() {
            return name;
        }
    }

    private final Map<String, Object> values = new HashMap<>();

    public void set(Key key, Object value) {
        values.put(key.name, value);
    }

    public Object get(Key key) {
        return values.get(key.name);
    }

    public boolean getBoolean(Key key) {
        Object value = values.get(key.name);
        return value instanceof Boolean && (Boolean) value;
    }

    Map<String, Object> values() {
        return values;
    }
}

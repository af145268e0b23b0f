// Stand-in for Firebase Realtime Database's snapshot (see FirebaseDatabase): the value at a path, turned into
// the asked class through its JSON form.
package com.google.firebase.database;

import com.google.gson.Gson;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Gives the whole path here, where Firebase gives only its last segment.
     */
    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> valueType) {
        if (value == null) return null;
        if (valueType.isInstance(value)) return valueType.cast(value);
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(value), valueType);
    }
}

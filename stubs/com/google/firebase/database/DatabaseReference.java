// Stand-in for Firebase Realtime Database's reference to one path (see FirebaseDatabase).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** Stores the value at this path and tells this path's listeners. */
    public void setValue(Object value) {
        List<ValueEventListener> current;
        synchronized (database) {
            // Only listeners on this exact path are told, unlike Firebase, which also tells
            // listeners on ancestor paths.
            database.values.put(path, value);
            current = new ArrayList<>(database.listeners.getOrDefault(path, new ArrayList<>()));
        }
        for (ValueEventListener listener : current) deliver(listener);
    }

    /** Keeps the listener: it gets the current value now and each later one. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        synchronized (database) {
            database.listeners.computeIfAbsent(path, k -> new ArrayList<>()).add(listener);
        }
        deliver(listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        synchronized (database) {
            List<ValueEventListener> list = database.listeners.get(path);
            if (list != null) list.remove(listener);
        }
    }

    private void deliver(ValueEventListener listener) {
        Object value;
        synchronized (database) {
            value = database.values.get(path);
        }
        if (value == null && System.getProperty("db." + path) != null) {
            value = new Gson().fromJson(System.getProperty("db." + path), Object.class);
        }
        // The key is the whole path here, where Firebase gives only its last segment.
        DataSnapshot snapshot = new DataSnapshot(path, value);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }
}

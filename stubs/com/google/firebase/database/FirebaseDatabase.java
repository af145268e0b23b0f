// Stand-in for Firebase Realtime Database (not served by any registry): an in-memory tree of values that a
// run or test sets (DatabaseReference.setValue, or the system property "db.<path>" holding JSON); listeners
// get the value at their path on the main thread, and again on each change.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    final Map<String, Object> values = new HashMap<>();
    final Map<String, java.util.List<ValueEventListener>> listeners = new HashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        // The path is kept as given, while Firebase strips leading and trailing slashes.
        return new DatabaseReference(this, path);
    }
}

// Stand-in for Firebase Realtime Database's error (see FirebaseDatabase); the in-memory tree never fails.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
